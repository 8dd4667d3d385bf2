/*
 * Holds the app id, grant type and secret as required, read-only values.
 */
package com.galtedex.tools.bean

data class ApiOuathTokenRequest(
    val appid: String,
    val grant_type:String,
    val secret: String
)
