/*
 * Emits one device's entry from a batch version response to the view model's version flow.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp

private suspend fun emitDeviceVersionMatch(
    resp: BatchSearchDeviceVersionResp?,
    deviceId: String,
    controller: VideoMainDeviceStatusController
) {
    // A null response, data or list, or no matching deviceId, leaves target null; only the first
    // match is kept.
    val target = resp
        ?.data
        ?.deviceVersionList
        ?.firstOrNull { it.deviceId == deviceId }
    if (target != null) {
        controller.videoPlayViewModel.mDeviceVersionFlow.emit(target)
    }
}
