/*
 * Publishes the scanned device detail on mDeviceDetail, suspending until emit returns.
 */
package com.galtedex.device.ui.scan

import com.galtedex.device.bean.DeviceInfo

//扫码查询设备详情成功
internal suspend fun DeviceAddModel.emitDeviceDetail(deviceInfo: DeviceInfo) {
    mDeviceDetail.emit(deviceInfo)
}
