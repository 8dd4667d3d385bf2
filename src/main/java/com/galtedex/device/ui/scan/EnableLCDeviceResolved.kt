/*
 * Once the device DHCP opening succeeds, logs it and navigates with NAVIGATION_WAIT_CONNECT_CLOUD.
 */
package com.galtedex.device.ui.scan

import com.galtedex.device.ui.base.BaseAddModel

//配网监听回调结果处理
internal fun DeviceAddModel.enableLCDeviceResolved() {
    log("openDeviceDHCP成功")
    navigation(BaseAddModel.NAVIGATION_WAIT_CONNECT_CLOUD)
}
