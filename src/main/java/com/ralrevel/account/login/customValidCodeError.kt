/*
 * Flags the verification input as failed, then forwards the throwable to loginErrorHandler.
 */
package com.ralrevel.account.login

suspend fun LoginViewModel.customValidCodeError(e: Throwable) {
    mInputVerifyError.emit(true)
    loginErrorHandler.invoke(e)
}
