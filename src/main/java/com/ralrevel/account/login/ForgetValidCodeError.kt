/*
 * Flags an input verification error through mInputVerifyError, then delegates to
 * loginErrorHandler.
 */
package com.ralrevel.account.login

suspend fun LoginViewModel.onForgetValidCodeError(e: Throwable){
    mInputVerifyError.emit(true)
    loginErrorHandler(e)
}
