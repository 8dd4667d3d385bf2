/*
 * Emits a privacy mode on or off tip, chosen by openPrivateMode.
 */
package com.galtedex.play2.ui.live.controller

private suspend fun showPrivacyModeTip(
    controller: VideoMainDeviceStatusController,
    openPrivateMode: Boolean
) {
    controller.videoPlayViewModel.mTipState.emit(
        if (openPrivateMode) "隐私模式开启" else "隐私模式关闭"
    )
}
