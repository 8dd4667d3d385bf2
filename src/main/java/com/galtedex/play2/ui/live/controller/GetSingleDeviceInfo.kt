/*
 * Fetches info for the view model's current device, returning null without any request when there
 * is no current entity or device id; a separate failure handler prints stack traces.
 */
package com.galtedex.play2.ui.live.controller

import com.galtedex.play2.bean.res.SingleDeviceBean
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

internal suspend fun VideoMainDeviceStatusController.currentSingleDeviceInfo(): SingleDeviceBean? {
    return videoPlayViewModel.currentDevicePlayEntity?.deviceId?.let { deviceId ->
        SMBPlayerAdapterImpl.get().getSingleDeviceInfo(deviceId)
    }
}

internal val getSingleDeviceInfoFailure: (Throwable) -> Unit = { it.printStackTrace() }
