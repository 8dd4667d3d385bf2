package com.ralrevel.account.login

/**
 * Accepts a null throwable too, and nothing is rethrown or logged.
 */
fun revokeTokenErrorHandler(throwable :Throwable?){
    // Failures are ignored
}
