package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.TokenBean

/**
 * Runs once the WeChat login has returned a token and loads the user information
 */
internal class WeixinTokenHandler(
    private val viewModel: LoginViewModel
) : suspend (TokenBean) -> Unit {
    /**
     * The token itself is never read here; only its arrival triggers the user-info load through
     * the view model's store.
     */
    override suspend fun invoke(bean: TokenBean) {
        viewModel.store.getUserInformation(callback = { viewModel.weixinLoginSuccessAction(it) })
    }
}
