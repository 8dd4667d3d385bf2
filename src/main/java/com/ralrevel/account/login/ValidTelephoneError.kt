/*
 * Suspending error callback: emits true to mInputVerifyError, then passes the throwable to
 * errorHandler, not loginErrorHandler.
 */
package com.ralrevel.account.login

internal class ValidTelephoneError(private val model: LoginViewModel) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(e: Throwable) {
        model.mInputVerifyError.emit(true)
        model.errorHandler(e)
    }
}
