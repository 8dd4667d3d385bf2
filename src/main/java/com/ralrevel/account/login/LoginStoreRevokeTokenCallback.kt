package com.ralrevel.account.login

/**
 * Not suspending and takes no callback, so nothing waits on it.
 */
fun revokeTokenCallback(result: Any?){
    // The result is ignored
}
