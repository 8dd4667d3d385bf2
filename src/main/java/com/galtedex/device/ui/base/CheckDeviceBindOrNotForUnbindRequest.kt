/*
 * Asks the device adapter whether the given device id is bound.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotForUnbindBean
import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.galtedex.device.projson.YLDeviceAdapterImpl

suspend fun checkDeviceBindOrNotForUnbindRequest(deviceId: String): CommonResp<CheckDeviceBindOrNotForUnbindBean>? {
    // Yields null instead of a response if no adapter instance is available.
    return YLDeviceAdapterImpl.get()?.checkDeviceBindOrNotForUnbind(deviceId)
}
