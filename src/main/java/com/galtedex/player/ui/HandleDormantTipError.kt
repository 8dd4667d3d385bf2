/*
 * Turns a failure into a tip message on mTip, then reports false through the callback.
 */
package com.galtedex.player.ui

import com.talberel.base.business.BusinessException

internal suspend fun VideoHandlerShareViewModel.handleDormantTipError(e: Throwable,
    callback: (result: Boolean) -> Unit) {
    // Only a BusinessException can supply its own text; a null message or any other throwable gets
    // the fixed fallback.
    val errorMessage = if (e is BusinessException) {
        e.errorMessage ?: "操作失败"
    } else {
        "操作失败"
    }
    mTip.emit(errorMessage)
    callback(false)
}
