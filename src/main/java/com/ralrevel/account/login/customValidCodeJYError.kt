/*
 * Does the same as customValidCodeError but is module-internal: flags the input error and forwards
 * the throwable.
 */
package com.ralrevel.account.login

internal suspend fun LoginViewModel.customValidCodeJYError(e: Throwable) {
    mInputVerifyError.emit(true)
    loginErrorHandler.invoke(e)
}
