package com.prilania.qslmarket.module.rankboard.bean

import com.prilania.qslmarket.common.widget.label.ILabel

/**
 * Both the name and the id are supplied as fixed constructor values to satisfy ILabel.
 */
class Labels(override val name: String, override val id: String) : ILabel
