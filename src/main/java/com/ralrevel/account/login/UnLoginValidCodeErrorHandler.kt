/*
 * Failure callback that marks the verification input invalid, then hands the error to the model's
 * login error handling.
 */
package com.ralrevel.account.login

class UnLoginValidCodeErrorHandler(private val model: LoginViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        model.mInputVerifyError.emit(true)
        model.loginErrorHandler(e)
    }
}
