/*
 * Reports a privacy-status failure by clearing the loading progress when one was shown, then
 * emitting an error tip.
 */
package com.galtedex.play2.ui.live.controller

import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import kotlinx.coroutines.launch

private fun showPrivacyStatusError(
    controller: VideoMainDeviceStatusController,
    showLoading: Boolean,
    error: Throwable
) {
    // The function is not suspend, so the emits run in a coroutine on viewModelScope and may
    // finish after it returns.
    controller.videoPlayViewModel.viewModelScope.launch {
        if (showLoading)
            controller.videoPlayViewModel.emitLoadingProgressPrivateFlow(null)
        // A BusinessException's own message is shown when present; a null message or any other
        // error falls back to the generic failure text.
        controller.videoPlayViewModel.mTipState.emit(
            when (error) {
                is BusinessException -> error.errorMessage ?: "操作失败"
                else -> "操作失败"
            }
        )
    }
}
