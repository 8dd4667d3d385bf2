/*
 * Reports the error via errorHandler, then emits false to mIsLoginSuccess, without calling
 * dismissLoading.
 */
package com.ralrevel.account.login

suspend fun LoginViewModel.onOneLoginError(e: Throwable){
    errorHandler(e)
    mIsLoginSuccess.emit(false)
}
