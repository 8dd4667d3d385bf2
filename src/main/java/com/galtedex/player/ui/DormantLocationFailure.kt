/*
 * Reports a failure by emitting a tip to the view model and then calling the callback with false.
 */
package com.galtedex.player.ui

import com.talberel.base.business.BusinessException

private class DormantLocationFailure(
    private val throwable: Throwable,
    private val viewModel: VideoHandlerShareViewModel,
    private val callback: (Boolean) -> Unit
) {

    suspend fun report() {
        // The fixed text is used for non-business errors and for null messages.
        val msg =
            if (throwable is BusinessException) throwable.errorMessage ?: "操作失败" else "操作失败"
        viewModel.mTip.emit(msg)
        callback(false)
    }
}
