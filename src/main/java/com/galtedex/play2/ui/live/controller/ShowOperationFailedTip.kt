/*
 * Emits the generic failure tip on the view model's tip flow.
 */
package com.galtedex.play2.ui.live.controller

private suspend fun showOperationFailedTip(controller: VideoMainDeviceStatusController) {
    controller.videoPlayViewModel.mTipState.emit("操作失败")
}
