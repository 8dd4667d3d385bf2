package com.talberel.huadesign.picker

/**
 * items in [HDSelectLayout]
 * @property [title] the text views contains [title] and [subTitle]
 * @property [subTitle] null/empty stands for no such view
 * @property [selected] initial selected state of this item
 * @property [enabled] initial enabled state of this item
 * */
open class SelectItem(
    val title: String,
    val subTitle: String? = null,
    val selected: Boolean = false,
    val enabled: Boolean = true
) {
    /**
     * This is mutable runtime state, seeded from the constructor flags. The layout changes it on
     * click, while selected and enabled stay at their initial values.
     */
    var isSelected = selected
    var isEnabled = enabled
}
