/*
 * After terminal management is opened, hides loading and shows a success toast, then runs the
 * callback on the main dispatcher within the view model scope.
 */
package com.ralrevel.account.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OpenTerminalSuccessHandler(
    private val viewModel: LoginViewModel,
    private val callback: () -> Unit
) {

    suspend operator fun invoke() {
        viewModel.dismissLoading()
        viewModel.toast("开启终端管理成功")
        // launch returns at once, so invoke can finish before callback runs.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            callback()
        }
    }
}
