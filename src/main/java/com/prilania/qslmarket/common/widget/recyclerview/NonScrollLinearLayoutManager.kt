/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so a vertical list lays out its
 * items but does not scroll them itself.
 */
package com.prilania.qslmarket.common.widget.recyclerview

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet

class NonScrollLinearLayoutManager:LinearLayoutManager {
    constructor(context: Context):super(context)
    constructor(context: Context,orientation:Int,reverseLayout:Boolean):super(context,orientation,reverseLayout)
    constructor(context: Context,attrs:AttributeSet,defStyleAttr:Int,defStyleRes:Int):super(context,attrs,defStyleAttr,defStyleRes)

    /**
     * Horizontal scrolling is still decided by the base class.
     */
    override fun canScrollVertically(): Boolean = false
}
