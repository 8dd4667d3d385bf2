/*
 * Holds a title, four tip strings and a mutable isShow flag.
 */
package com.galtedex.my.bean

data class MessageData(
    var title: String,
    var tip1: String,
    var tip2: String,
    var tip3: String,
    var tip4: String,
    var isShow: Boolean
)
