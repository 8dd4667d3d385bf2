/*
 * Each time it is invoked, it emits the deviceId it was built with into the view model's
 * mDeviceSdcardCheckFlow.
 */
package com.galtedex.play2.ui.live.controller

import kotlinx.coroutines.CoroutineScope

internal class DeviceSdcardCheckEmitter(
    private val controller: VideoMainDeviceStatusController,
    private val deviceId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.videoPlayViewModel.mDeviceSdcardCheckFlow.emit(deviceId)
    }
}
