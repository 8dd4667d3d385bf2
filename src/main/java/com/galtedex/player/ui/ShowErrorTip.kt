/*
 * Turns a failure into user feedback, either a tip on the view model's mTip flow or a login
 * redirect.
 */
package com.galtedex.player.ui

import com.talberel.base.business.BusinessException
import com.galtedex.player.reactrouter.AppNetErrorHandler

internal class ShowErrorTip (
    private val throwable: Throwable,
    private val viewModel: VideoHandlerShareViewModel
){
    suspend operator fun invoke() {
        if (throwable is BusinessException) {
            // Code 401 goes to login with no tip; other business errors use their own message or
            // fall back to the fixed text.
            if (throwable.errorCode == "401") {
                AppNetErrorHandler.get().onGotoLogin(throwable.errorCode)
            } else {
                val tip = throwable.errorMessage ?: "密码输入错误"
                viewModel.mTip.emit(tip)
            }
        } else {
            viewModel.mTip.emit("密码输入错误")
        }
    }

}
