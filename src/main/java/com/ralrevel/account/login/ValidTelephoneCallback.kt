/*
 * Turns a no-argument suspend callback into a result handler, as a class or a function, ignoring
 * the result.
 */
package com.ralrevel.account.login


class ValidTelephoneCallback(private val callback: suspend () -> Unit) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(diamond: Any?) = callback()
}

/**
 * 验证手机号有效性
 */
internal suspend fun validTelephoneCallback(result: Any?, callback: suspend () -> Unit) {
    // The result argument is never read.
    callback()
}
