/*
 * Forwards a failed binding check and its scan result to handleFailCallBack.
 */
package com.galtedex.device.ui.scan

//检查设备是否已绑定失败处理
internal fun DeviceAddModel.handleCheckDeviceUnbindFailure(e: Throwable, result: String) {
    handleFailCallBack(e, result)
}
