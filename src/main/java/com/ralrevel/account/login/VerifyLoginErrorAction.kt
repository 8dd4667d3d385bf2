/*
 * Flags the verification input as wrong, then hands the error to loginErrorHandler.
 */
package com.ralrevel.account.login

private suspend fun LoginViewModel.verifyLoginErrorAction(e: Throwable) {
    mInputVerifyError.emit(true)
    loginErrorHandler(e)
}
