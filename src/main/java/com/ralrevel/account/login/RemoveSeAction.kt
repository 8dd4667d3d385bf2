/*
 * Completes a deregistration: it hides loading, shows a toast, revokes the stored token, notifies
 * logout listeners on the main thread and returns to the main screen.
 */
package com.ralrevel.account.login

import com.ralrevel.common.UserProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveSeAction(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        viewModel.dismissLoading()
        viewModel.toast("注销成功")
        viewModel.store.revokeToken()
        withContext(Dispatchers.Main) {
            UserProvider.getUserProviderCallback().forEach { it.onUserLogout() }
        }
        viewModel.toMainActivity()
    }
}
