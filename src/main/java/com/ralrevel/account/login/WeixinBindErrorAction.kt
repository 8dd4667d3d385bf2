package com.ralrevel.account.login

/**
 * Reports the error through errorHandler, then emits false on mIsBindSuccess for bind observers.
 */
private suspend fun LoginViewModel.weixinBindErrorAction(e: Throwable) {
    errorHandler(e)
    mIsBindSuccess.emit(false)
}
