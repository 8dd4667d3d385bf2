/*
 * Shows the storage card tip through the view model and waits one second. It then runs the
 * controller's version check for deviceId only when needCheckVersion is true.
 */
package com.galtedex.play2.ui.live.controller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DeviceManageStorageTipAndVersion(
    private val controller: VideoMainDeviceStatusController,
    private val needCheckVersion: Boolean,
    private val deviceId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.videoPlayViewModel.emitTipState("存储卡识别中，暂无录像")
        delay(1000L)
        if (needCheckVersion) {
            controller.handleDeviceVersion(deviceId)
        }
    }
}
