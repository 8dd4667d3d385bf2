/*
 * Maps a camera status failure to a message and passes it to handlePrivacy with the menu arguments
 * unchanged and a false outcome.
 */
package com.galtedex.player.ui

import com.talberel.base.business.BusinessException
import com.galtedex.player.bean.res.GetMenuBean

internal suspend fun VideoHandlerShareViewModel.handleSetCameraStatusError(e: Throwable,
    bean: GetMenuBean, winIndex: Int, enable: String, menuIndex: Int) {
    // A BusinessException's own text wins; null text or any other throwable falls back to the
    // fixed message.
    val errorMessage = if (e is BusinessException) {
        e.errorMessage ?: "操作失败"
    } else {
        "操作失败"
    }
    handlePrivacy(bean, winIndex, enable, menuIndex, false, errorMessage)
}
