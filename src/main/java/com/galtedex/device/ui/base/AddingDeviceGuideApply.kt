/*
 * Copies add-device guide data into a DeviceInfo: DeviceExt processes the bean, then the derived
 * hotspot SSID, Wi-Fi name and step images are set before the callback runs.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.yldeviceconfig.bean.DeviceAddGuideBean
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.util.DeviceExt

suspend fun addingDeviceGuideApply(bean: DeviceAddGuideBean, deviceInfo: DeviceInfo, callback:suspend (DeviceInfo)->Unit){
  val result = DeviceExt.handleDeviceGuideInfo(bean)
  val hotSsid = DeviceExt.getHotSsid(result.wifiVersion, result.wifiName,deviceInfo.sn)
  deviceInfo.preWifiSSID = hotSsid
  deviceInfo.wifiName = result.wifiName
  deviceInfo.stepOneImage = result.stepOneImage
  deviceInfo.stepTwoImage = result.stepTwoImage
  deviceInfo.resultImage = result.resultImage
  // The callback receives the same instance that was just mutated.
  callback(deviceInfo)
}
