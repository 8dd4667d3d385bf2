/*
 * Flags an input error, then passes the failure to loginErrorHandler.
 */
package com.ralrevel.account.login

class ResetPasswordV2ErrorHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.mInputVerifyError.emit(true)
        viewModel.loginErrorHandler(e)
    }
}
