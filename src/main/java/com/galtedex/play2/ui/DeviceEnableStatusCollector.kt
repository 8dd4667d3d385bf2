/*
 * Copies the siren and white-light switch states from each status response onto the current device
 * play entity, then has the activity rebuild its ability menu. A flag changes only for "1" or "0";
 * a missing or other value keeps the previous flag.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusResp
import kotlinx.coroutines.flow.FlowCollector

/** 收集设备能力开关状态流，同步警笛与白光状态后刷新能力菜单。 */
internal class DeviceEnableStatusCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<GetDeviceEnableStatusResp.DataBean> {
    override suspend fun emit(value: GetDeviceEnableStatusResp.DataBean) {
        val data = value
        // This may be null; the safe calls then skip every flag update, but the log and the menu
        // refresh below still run.
        val currentDevicePlayEntity = activity.mVideoPlayModel.currentDevicePlayEntity
        if (data.sirenSatus != null && data.sirenSatus.sirenSwitch != null) {
            if (data.sirenSatus.sirenSwitch == "1") {
                currentDevicePlayEntity?.isAlarm = true
            } else if (data.sirenSatus.sirenSwitch == "0") {
                currentDevicePlayEntity?.isAlarm = false
            }
        }
        if (data.whiteLightStatus != null && data.whiteLightStatus.whiteLightSwitch != null) {
            if (data.whiteLightStatus.whiteLightSwitch == "1") {
                currentDevicePlayEntity?.isWhiteLight = true
            } else if (data.whiteLightStatus.whiteLightSwitch == "0") {
                currentDevicePlayEntity?.isWhiteLight = false
            }
        }
        DHTraceLogger.debug(msg = "VideoMainActivity uiRefreshAbilityListFlow")
        activity.updateAbilityMenu()
    }
}
