/*
 * Holds an access token, a code and a mobile number; all three are required and read-only.
 */
package com.galtedex.tools.bean

data class ApiSecurityCodeRequest (
    val Access_Token:String,
    val code: String,
    val Mobile: String
)
