/*
 * Flags an input-verification error, then passes the throwable to the view model's errorHandler.
 */
package com.ralrevel.account.login

class RemoveSeErrorHandler(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(error: Throwable) {
        viewModel.mInputVerifyError.emit(true)
        viewModel.errorHandler(error)
    }
}
