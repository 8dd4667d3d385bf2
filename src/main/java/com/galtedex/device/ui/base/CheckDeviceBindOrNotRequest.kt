/*
 * Asks the adapter whether a device is bound, sending only its sn; the result is null if no
 * adapter exists.
 */
package com.galtedex.device.ui.base

import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.projson.YLDeviceAdapterImpl

suspend fun checkDeviceBindOrNotRequest(device: DeviceInfo) =
    YLDeviceAdapterImpl.get()?.checkDeviceBindOrNot(device.sn)
