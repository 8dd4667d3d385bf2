/*
 * Handles a failed password verification by printing the trace and then, in the view model's
 * scope, sending a 401 business error to login and showing any other error as a tip.
 */
package com.galtedex.player.ui.visualtalk

import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.galtedex.player.reactrouter.AppNetErrorHandler
import kotlinx.coroutines.launch

internal class VerifyPasswordErrorHandler constructor(
    private val viewModel: VisualTalkViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        // The view model's emit calls are suspending, and invoke is not, so the work is launched
        // in the view model's scope.
        viewModel.viewModelScope.launch {
            if (it is BusinessException) {
                if (it.errorCode == "401") {
                    AppNetErrorHandler.get().onGotoLogin(it.errorCode)
                } else {
                    // A business error with no message falls back to a fixed text.
                    viewModel.mTipState.emit(it.errorMessage ?: "密码输入错误")
                }
            } else {
                viewModel.mTipState.emit("密码输入错误")
            }
        }
    }
}
