/*
 * Maps each device status string from the flow onto VideoMainActivity updates. Privacy close and
 * open both go to dealPrivacyStatus, with open first resetting the landscape PTZ. Offline stops
 * talk and recording, logs, and refreshes the ability menu. Presleep only refreshes the menu, and
 * every other value is ignored.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.DeviceStatusFlow
import kotlinx.coroutines.flow.FlowCollector

/** 收集设备状态流并刷新 UI。 */
internal class VideoMainActivityDeviceStatusFlowCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val status = value
        when (status) {
            DeviceStatusFlow.privacyClose -> {
                activity.dealPrivacyStatus(status)
            }
            DeviceStatusFlow.privacyOpen -> {
                activity.mVideoPlayModel.playLiveAbilityController?.resetLandScapePTZ()
                activity.dealPrivacyStatus(status)
            }
            DeviceStatusFlow.offline -> {
                // Talk is stopped before recording, and each call is skipped when
                // mRecordMainController is null.
                activity.mVideoPlayModel.mRecordMainController?.stopTalkControl()
                activity.mVideoPlayModel.mRecordMainController?.stopRecordControl()
                DHTraceLogger.debug(msg = "VideoMainActivity uiDeviceStatusFlow")
                activity.updateAbilityMenu()
            }
            DeviceStatusFlow.presleep -> {
                activity.updateAbilityMenu()
            }
            else -> {}
        }
    }
}
