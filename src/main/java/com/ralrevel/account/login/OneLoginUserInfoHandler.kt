package com.ralrevel.account.login

import com.galtedex.protocol.router.login.UserInfo

/**
 * Success step of the one-click login once the user information is loaded: onOneLoginSuccess.
 */
class OneLoginUserInfoHandler(private val viewModel: LoginViewModel) : suspend (UserInfo) -> Unit {
    override suspend fun invoke(info: UserInfo) {
        viewModel.onOneLoginSuccess(info)
    }
}
