/*
 * Reports a failed PTZ reset through submitControlPTZReset, always as a failure, with a message
 * chosen from the error type.
 */
package com.galtedex.player.ui

import com.talberel.base.business.BusinessException
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.reactrouter.AppNetErrorHandler

internal suspend fun VideoHandlerShareViewModel.handlePTZResetError(
    e: Throwable,
    getMenuBean: GetMenuBean,
    winIndex: Int,
    enable: String,
    menuIndex: Int,
) {
    var errorMsg: String? = "操作失败"
    if (e is BusinessException) {
        // A 401 business error routes to login but still submits the failure, and errorMsg keeps
        // its default message.
        if (e.errorCode == "401") {
            AppNetErrorHandler.get().onGotoLogin(e.errorCode)
        } else {
            errorMsg = e.errorMessage ?: "操作失败"
        }
    }
    submitControlPTZReset(getMenuBean, winIndex, enable, menuIndex, false, errorMsg)
}
