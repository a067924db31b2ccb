package com.prilania.qslmarket.common.widget.recyclerview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

import com.prilania.qslmarket.R

class QslRecyclerView : RecyclerView{
    constructor(context: Context) : this(context,null)
    constructor(context: Context,attrs:AttributeSet?) : super(context,attrs){
        // The itemSpacing attribute is read as a dimension; if it is absent the spacing is 0.
        var attributes = context.obtainStyledAttributes(attrs, R.styleable.qslRecyclerView)
        var spacing = attributes.getDimension(R.styleable.qslRecyclerView_itemSpacing,0f)
        attributes.recycle()
        // The dimension is truncated to whole pixels, for example 12.7 becomes 12.
        addItemDecoration(SpacesItemDecoration(spacing.toInt()))
    }
}
