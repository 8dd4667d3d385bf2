package com.galtedex.tools.bean

import java.io.Serializable

/**
 * 获取认证,返回数据
 */
data class ApiOauthTokenRespone(
    val Success: Boolean = false,
    val Message: String = "",
    val ErrorMessage: String = "",
    val Access_Token: String = "",
    val Data: String = "",
    val Expires_In:Int = 0
): Serializable
