/*
 * Maps device-status strings onto the PTZ fragment's state. privacyOpen, offline, fail and sleep
 * turn the views and PTZ control off, and privacyClose turns them on. Every recognised value ends
 * by rebuilding the ability menu.
 */
package com.galtedex.play2.ui.live

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.DeviceStatusFlow
import kotlinx.coroutines.flow.FlowCollector

class DeviceStatusFlowCollector(private val fragment: LivePTZFragment) : FlowCollector<String> {
    override suspend fun emit(it: String) {
        DHTraceLogger.info("LivePTZFragment uiDeviceStatusFlow...")
        if (it == DeviceStatusFlow.privacyOpen) {
            fragment.intViewStatus(false)
            fragment.setPTZEnable(false)
            fragment.updateAbilityMenu()
        } else if (it == DeviceStatusFlow.privacyClose) {
            fragment.intViewStatus(true)
            fragment.setPTZEnable(true)
            fragment.updateAbilityMenu()
        } else if (it == DeviceStatusFlow.offline || it == DeviceStatusFlow.fail || it == DeviceStatusFlow.sleep) {
            fragment.intViewStatus(false)
            fragment.setPTZEnable(false)
            fragment.updateAbilityMenu()
        }
    }
}
