/*
 * Adapts an immutable name and id pair to ILabel.
 */
package com.prilania.qslmarket.module.rankboard.bean

import com.prilania.qslmarket.common.widget.label.ILabel

class Labels(private val name: String, private val id: String) : ILabel {
    override fun getName() = name
    override fun getId() = id
}
