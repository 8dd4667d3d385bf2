/*
 * Holds a mode entry's name, mode string, checked state, icon resource and optional GetMenuBean.
 */
package com.galtedex.play2.bean

import com.ralrevel.play.bean.GetMenuBean

data class MultiPlayModeItem(
    var name: String? = null,
    var mode: String? = null,
    var isChecked: Boolean = false,
    val iconResource: Int = 0,
    var getMenuBean: GetMenuBean? = null,
)
