/*
 * Forwards each SD card check status and the activity to the device status controller; without a
 * controller the status is dropped.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

/** 收集 SD 卡检查状态流。 */
internal class SdCardCheckCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val status = value
        activity.mVideoPlayModel.mVideoMainDeviceStatusController?.handleSDCardCheck(status, activity)
    }
}
