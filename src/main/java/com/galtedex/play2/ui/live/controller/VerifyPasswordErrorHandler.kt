/*
 * Handles a failed password verification by printing the stack trace, then, in the view model's
 * scope, sending a business error with code 401 to the app-wide login redirect and emitting a tip
 * on mTipState for any other error.
 */
package com.galtedex.play2.ui.live.controller

import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.galtedex.play2.projson.AppNetErrorHandler
import kotlinx.coroutines.launch

class VerifyPasswordErrorHandler(private val controller: VideoMainDeviceStatusController): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        controller.videoPlayViewModel.viewModelScope.launch {
            if (error is BusinessException) {
                val errorCode = error.errorCode
                if (errorCode == "401") {
                    AppNetErrorHandler.get().onGotoLogin(errorCode)
                } else {
                    val errorMessage = error.errorMessage
                    // Falls back to the fixed message when the business error carries no message.
                    val result = errorMessage ?: "密码输入错误"
                    controller.videoPlayViewModel.mTipState.emit(result)
                }
            } else {
                controller.videoPlayViewModel.mTipState.emit("密码输入错误")
            }
        }
    }
}
