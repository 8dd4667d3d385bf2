/*
 * Ends with an error when the device is in the unbind list; otherwise goes on to checkDeviceUnbind
 * with the scan result.
 */
package com.galtedex.device.ui.scan

//检查设备是否在解绑列表里结果
internal fun DeviceAddModel.checkDeviceInUnbindListResult(
    result: String,
    ifInUnbindList: Boolean
) {
    if (ifInUnbindList) {
        errorHandler("此设备正在申诉解绑中，请稍后重试")
    } else {
        checkDeviceUnbind(result)
    }
}
