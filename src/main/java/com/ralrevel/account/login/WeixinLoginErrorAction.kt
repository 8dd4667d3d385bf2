/*
 * Passes the login failure to errorHandler, then emits false on mIsLoginSuccess.
 */
package com.ralrevel.account.login

internal suspend fun LoginViewModel.weixinLoginErrorAction(e: Throwable) {
    errorHandler(e)
    mIsLoginSuccess.emit(false)
}
