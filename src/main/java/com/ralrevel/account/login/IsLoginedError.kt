/*
 * Dismisses loading, reports the error via errorHandler, then emits false to mIsLoginSuccess.
 */
package com.ralrevel.account.login

suspend fun LoginViewModel.onIsLoginedError(e: Throwable){
    dismissLoading()
    errorHandler(e)
    mIsLoginSuccess.emit(false)
}
