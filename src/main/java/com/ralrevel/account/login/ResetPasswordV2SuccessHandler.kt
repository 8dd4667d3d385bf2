/*
 * After updatePassword succeeds, it closes loading, shows a toast and notifies logout listeners on
 * the main thread, then calls toMainActivity and toLoginPassActivity in that order.
 */
package com.ralrevel.account.login

import com.ralrevel.common.UserProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetPasswordV2SuccessHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        viewModel.dismissLoading()
        viewModel.toast("修改成功")
        withContext(Dispatchers.Main) {
            UserProvider.getUserProviderCallback().forEach { it.onUserLogout() }
        }
        viewModel.toMainActivity()
        viewModel.toLoginPassActivity()
    }
}
