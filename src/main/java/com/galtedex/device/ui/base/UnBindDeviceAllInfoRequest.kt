/*
 * Sends an unbind request carrying the whole DeviceInfo to the device adapter.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.yldeviceconfig.bean.UnBindDeviceBean
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.projson.YLDeviceAdapterImpl

suspend fun unBindDeviceAllInfoRequest(deviceInfo:DeviceInfo):CommonResp<UnBindDeviceBean>?{
  // Returns null when no adapter instance exists.
  return YLDeviceAdapterImpl.get()?.unBindDeviceAllInfo(deviceInfo)
}
