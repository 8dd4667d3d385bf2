package com.ralrevel.account.login

/**
 * Flow exceptions go to the general errorHandler, not the login-specific one.
 */
internal suspend fun LoginViewModel.flowErrorHandler(exception: Throwable) {
    errorHandler(exception)
}
