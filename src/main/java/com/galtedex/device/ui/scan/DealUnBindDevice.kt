/*
 * Picks the next step for an unbound device from its addProcess value; any unmatched value,
 * including null, goes to dealUnknown.
 */
package com.galtedex.device.ui.scan

import com.galtedex.device.bean.DeviceInfo

internal suspend fun DeviceAddModel.dealUnBindDevice(deviceInfo: DeviceInfo) {
    if (deviceInfo.addProcess == "Dahua") {
        // A null status passes null rather than false; both online and sleep count as online, and
        // any other status is false.
        val isOnline = if (deviceInfo.status == null) {
            null
        } else {
            deviceInfo.status == "online"
                    || deviceInfo.status == "sleep"
        }
        dealDahuaDevice(deviceInfo, isOnline)
    } else if (deviceInfo.addProcess == "AirSwitchGateway") {
        dealAirSwitchGateway()
    } else if (deviceInfo.addProcess == "AlarmHost") {
        dealAlarmHost()
    } else {
        dealUnknown()
    }
}
