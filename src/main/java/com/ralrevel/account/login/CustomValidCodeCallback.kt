/*
 * Runs the suspending callback once, with no arguments, then returns.
 */
package com.ralrevel.account.login

suspend fun customValidCodeCallback(callback: suspend ( ) -> Unit) {
    callback.invoke()
}
