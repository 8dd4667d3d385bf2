/*
 * Reacts to each play info update by logging its player status, privacy flag and index, then
 * passing it first to device status handling and then to function bar setup.
 */
package com.galtedex.player.ui.setting.motion

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceStatusCollector(private val activity: PersonMotionActivity) :
    FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {

        DHTraceLogger.debug(
            "动检 ",
            "onPlayStatusCallback-> ${value.devicePlayerStatus}  ${value.isPrivacy}   下标->${value.index}"
        )
        // Runs before the function bar is set up, so that setup sees any changes made by device
        // status handling.
        activity.handleDeviceStatus(value)
        activity.initFunctionBarState(value)
    }
}
