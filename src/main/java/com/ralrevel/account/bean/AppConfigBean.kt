/*
 * Holds one settings row: texts, group number, switch visibility and switch state.
 */
package com.ralrevel.account.bean

data class AppConfigBean(
    var title: String = "",
    var subTitle: String = "",
    var group:Int = 0,
    var showSwitch: Boolean = true,
    var check:Boolean = false
)
