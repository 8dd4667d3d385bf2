/*
 * Requests the add-device guide for a device, keyed by its serial, model name and code model.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.yldeviceconfig.bean.DeviceAddGuideBean
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.projson.YLDeviceAdapterImpl

suspend fun addingDeviceGuideRequest(deviceInfo: DeviceInfo): CommonResp<DeviceAddGuideBean>? {
  // Null when YLDeviceAdapterImpl.get() returns null.
  return YLDeviceAdapterImpl.get()?.getAddingDeviceGuide(deviceInfo.sn,deviceInfo.deviceModelName, deviceInfo.deviceCodeModel)
}
