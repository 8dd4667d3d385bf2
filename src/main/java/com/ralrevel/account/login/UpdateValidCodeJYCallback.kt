/*
 * Invokes the suspending callback once with no arguments and returns after it finishes.
 */
package com.ralrevel.account.login

suspend fun updateValidCodeJYCallback(callback: suspend ( ) -> Unit) {
    callback.invoke()
}
