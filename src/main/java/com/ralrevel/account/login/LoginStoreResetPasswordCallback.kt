/*
 * Discards the result and only awaits the supplied suspend callback.
 */
package com.ralrevel.account.login

suspend fun resetPasswordCallback(result: Any?, _callback: suspend () -> Unit) {
    _callback.invoke()
}
