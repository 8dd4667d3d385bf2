/*
 * Emits a failure tip, using a BusinessException's errorMessage when present, else the fixed
 * failure text.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.talberel.base.business.BusinessException

suspend fun PlayLiveAbilityController.showSirenStartError(e: Throwable) {
    var message = "操作失败"
    if (e is BusinessException) {
        message = e.errorMessage ?: "操作失败"
    }
    videoPlayViewModel.mTipState.emit(message)
}
