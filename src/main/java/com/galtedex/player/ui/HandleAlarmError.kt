/*
 * Turns a failed alarm request into a failed submitAlarm report, using the business error message
 * when present and the fixed fallback otherwise.
 */
package com.galtedex.player.ui

import com.talberel.base.business.BusinessException
import com.galtedex.player.bean.res.GetMenuBean

internal suspend fun VideoHandlerShareViewModel.handleAlarmError(
    e: Throwable,
    getMenuBean: GetMenuBean,
    winIndex: Int,
    enable: String,
    menuIndex: Int,
) {
    var errorMsg: String? = "操作失败"
    if (e is BusinessException) {
        errorMsg = e.errorMessage ?: "操作失败"
    }
    submitAlarm(getMenuBean, winIndex, enable, menuIndex, false, errorMsg)
}
