/*
 * Passes the bind failure to errorHandler, then emits false on mIsBindSuccess.
 */
package com.ralrevel.account.login

internal suspend fun LoginViewModel.weixinBindErrorAction(e: Throwable) {
    errorHandler(e)
    mIsBindSuccess.emit(false)
}
