/*
 * Handles a failed answer request by the error's type and code: it sends the user to login, ends
 * the call after a toast, or only shows a toast.
 */
package com.galtedex.player.ui.call

import com.android.dhsdk.play.common.logger.DHPlayerLog
import com.talberel.base.business.BusinessException
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.player.reactrouter.AppNetErrorHandler

class AnswerErrorHandler(
    private val  error : Throwable,
    private val viewModel: CallingAnswerViewModel
) {
    suspend fun run(){
        // Only a BusinessException carries a code, so any other throwable gets the generic failure
        // toast.
        if(error is BusinessException){
            val errorCode = error.errorCode
            DHPlayerLog.info(
                "406176", "CallingAnswerViewModel === answer === 请求异常,code=$errorCode"
            )
            // A "401" code goes to AppNetErrorHandler's login flow with no toast and no FINISH
            // action.
            if (errorCode == "401") {
                AppNetErrorHandler.get().onGotoLogin(errorCode)
            } else if (error.errorCode == "YL101029") {
                ToastUtils.showShortText(
                    Utils.getContext(),
                    "该用户权限不足，无法操作该设备"
                )
                // This is the only code that both shows a toast and ends the call. Other business
                // codes leave the screen open.
                viewModel._action.emit(CallingAction.FINISH())
            } else {
                ToastUtils.showShortText(
                    Utils.getContext(),
                    error.errorMessage ?: "请求失败"
                )
            }
        }else{
            ToastUtils.showShortText(
                Utils.getContext(),
                "请求失败"
            )
        }
    }
}
