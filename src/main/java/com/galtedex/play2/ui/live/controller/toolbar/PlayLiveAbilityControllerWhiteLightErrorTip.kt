/*
 * Handles a failed ability action by clearing loading progress and emitting a tip, preferring a
 * business error's own message.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.talberel.base.business.BusinessException

internal suspend fun PlayLiveAbilityController.playLiveAbilityControllerWhiteLightErrorTip(
    error: Throwable
) {
    // Runs before the error-code check, so loading clears even when no tip follows.
    videoPlayViewModel.emitLoadingProgressPrivateFlow(null)
    if (error is BusinessException) {
        // This error code ends the handling without showing a tip
        if (error.errorCode == "PE100231") {
            return
        }
        videoPlayViewModel.mTipState.emit(error.errorMessage ?: "操作失败")
    } else {
        videoPlayViewModel.mTipState.emit("操作失败")
    }
}
