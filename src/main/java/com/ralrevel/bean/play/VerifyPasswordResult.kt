/*
 * Carries a success flag and which of psk or pwd was used; verifyByPsk defaults to false and both
 * strings default to null.
 */
package com.ralrevel.bean.play

data class VerifyPasswordResult(
    val success: Boolean,
    val verifyByPsk: Boolean = false,
    val psk: String? = null,
    val pwd: String? = null,
)
