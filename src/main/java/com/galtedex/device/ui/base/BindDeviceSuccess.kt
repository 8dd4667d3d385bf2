/*
 * Reports a successful bind by passing the device to the given suspend callback.
 */
package com.galtedex.device.ui.base

import com.galtedex.device.bean.DeviceInfo

suspend fun bindDeviceSuccess(
    callback: suspend (DeviceInfo) -> Unit,
    deviceInfo: DeviceInfo,
) = callback.invoke(deviceInfo)
