/*
 * Suspending error callback: emits true to mInputVerifyError, then hands the throwable to
 * loginErrorHandler.
 */
package com.ralrevel.account.login

internal class UnLoginValidCodeJyError(private val model: LoginViewModel) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(e: Throwable) {
        model.mInputVerifyError.emit(true)
        model.loginErrorHandler(e)
    }
}
