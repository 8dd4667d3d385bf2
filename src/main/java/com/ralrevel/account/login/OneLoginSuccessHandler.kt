/*
 * Handles a successful one-login token by having the view model's store fetch user information,
 * with a OneLoginUserInfoHandler receiving the result.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.TokenBean

class OneLoginSuccessHandler(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(bean: TokenBean) {
        viewModel.store.getUserInformation(
            tokenBean = bean,
            callback = OneLoginUserInfoHandler(viewModel = viewModel)
        )
    }
}
