/*
 * When the shown device changes, rebuilds the ability menu and refreshes the UI for the new
 * entity. It then sets PTZ availability, resets the view status and scrolls to the last position.
 */
package com.galtedex.play2.ui.live

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector

class PagePlayEntityFlowCollector(private val fragment: LivePTZFragment) : FlowCollector<DevicePlayEntity> {
    override suspend fun emit(it: DevicePlayEntity) {
        DHTraceLogger.debug("LivePTZFragment uiPageChangeFlow === ptz,id=" + it.deviceId)
        fragment.updateAbilityMenu()
        fragment.initRefreshUi(it)
        //设备不在线或者开启隐私，云台不可用
        if (it.isOnlineMode && !it.isPrivacyMode && !it.isSleepMode) {
            // Even when the device is online and not in privacy or sleep mode, PTZ is enabled only
            // if the entity reports supportPTAndPTZ.
            fragment.setPTZEnable(it.supportPTAndPTZ())
        } else {
            fragment.setPTZEnable(false)
        }
        fragment.intViewStatus(false)
        fragment.scrollLastPosition()
    }
}
