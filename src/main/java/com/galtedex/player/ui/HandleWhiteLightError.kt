/*
 * Converts a white light failure into a support flag and an optional message. It then hands both
 * to submitWhiteLight together with the original menu arguments.
 */
package com.galtedex.player.ui

import com.talberel.base.business.BusinessException
import com.galtedex.player.bean.res.GetMenuBean

internal suspend fun VideoHandlerShareViewModel.handleWhiteLightError(e: Throwable,
    bean: GetMenuBean, winIndex: Int, enable: String, menuIndex: Int) {
    // These defaults cover every error that is not a BusinessException: unsupported, with the
    // fixed fallback message.
    var isSupport = false
    var errorMessage: String? = "操作失败"
    if (e is BusinessException) {
        // Error code PE100231 is not shown as a failure: isSupport becomes true and the message is
        // null.
        if (e.errorCode == "PE100231") {
            isSupport = true
            errorMessage = null
        } else {
            errorMessage = e.errorMessage ?: "操作失败"
        }
    }
    submitWhiteLight(bean, winIndex, enable, menuIndex, isSupport, errorMessage)
}
