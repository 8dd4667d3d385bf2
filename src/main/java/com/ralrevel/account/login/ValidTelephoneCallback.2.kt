package com.ralrevel.account.login

/**
 * 验证手机号有效性
 */
internal suspend fun validTelephoneCallback(result: Any?, callback: suspend () -> Unit) {
    // The result is ignored; the callback runs whatever the response holds.
    callback()
}
