/*
 * Ignores result entirely and just runs callback once, whatever result holds.
 */
package com.ralrevel.account.login

/**
 * 微信登录绑定账号
 */
internal suspend fun weixinBindCallback(result: Any?, callback: suspend () -> Unit) {
    callback()
}
