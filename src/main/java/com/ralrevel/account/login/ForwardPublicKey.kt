/*
 * Hands the string to the suspending callback and awaits it.
 */
package com.ralrevel.account.login

suspend fun forwardPublicKey(str: String, callback: suspend (String) -> Unit) {
    return callback.invoke(str)
}
