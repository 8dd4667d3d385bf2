/*
 * Shows a siren-stop failure tip: the BusinessException errorMessage if non-null, otherwise the
 * fixed failure text.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.talberel.base.business.BusinessException

suspend fun PlayLiveAbilityController.showSirenStopError(e: Throwable) {
    var message = "操作失败"
    if (e is BusinessException) {
        message = e.errorMessage ?: "操作失败"
    }
    videoPlayViewModel.mTipState.emit(message)
}
