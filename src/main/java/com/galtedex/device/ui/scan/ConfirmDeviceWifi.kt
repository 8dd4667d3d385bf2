/*
 * Confirming the device Wi-Fi only delegates to setDeviceWifi, suspending until it returns.
 */
package com.galtedex.device.ui.scan

internal suspend fun DeviceAddModel.confirmDeviceWifi() {
    setDeviceWifi()
}
