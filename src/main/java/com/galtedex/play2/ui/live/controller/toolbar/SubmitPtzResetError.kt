/*
 * Reports a failed PTZ reset through submitControlPTZReset with a message taken from the
 * throwable.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.talberel.base.business.BusinessException
import com.ralrevel.play.bean.GetMenuBean
import com.galtedex.play2.projson.AppNetErrorHandler

/**
 * 处理PTZ重置提交部分的逻辑
 */
internal suspend fun PlayLiveToolBarMoreController.submitPtzResetError(
    e: Throwable,
    getMenu: GetMenuBean,
    index: Int,
    action: String,
    mMenuIndex: Int,
) {
    var errorMessage = "操作失败"
    if (e is BusinessException) {
        // Code "401" goes to onGotoLogin and keeps the default failure text; other business codes
        // use their message when it is non-null.
        if (e.errorCode == "401") {
            AppNetErrorHandler.get().onGotoLogin(e.errorCode)
        } else {
            if (e.errorMessage != null) {
                errorMessage = e.errorMessage.orEmpty()
            }
        }
    }
    submitControlPTZReset(getMenu, index, action, mMenuIndex, false, errorMessage)
}
