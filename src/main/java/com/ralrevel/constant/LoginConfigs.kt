/*
 * Global mutable login settings; @JvmField lets Java read them as plain static fields.
 */
package com.ralrevel.constant

object LoginConfigs {
    @JvmField
    var user_name = ""
    @JvmField
    var token = ""//链路验证
    @JvmField
    var host = ""//ip地址
    @JvmField
    var port = ""//端口号
    @JvmField
    var salt = ""//盐
}
