/*
 * Turns a failure into a failed alarm submission, using the business exception's message when
 * present and the default failure text for other throwables or a null message.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.talberel.base.business.BusinessException
import com.ralrevel.play.bean.GetMenuBean

internal suspend fun PlayLiveToolBarMoreController.submitAlarmError(
    e: Throwable,
    getMenu: GetMenuBean,
    index: Int,
    sound: String,
    menuIndex: Int,
) {
    var errorMessage = "操作失败"
    if (e is BusinessException) {
        if (e.errorMessage != null) {
            errorMessage = e.errorMessage.orEmpty()
        }
    }
    submitAlarm(getMenu, index, sound, menuIndex, false, errorMessage)
}
