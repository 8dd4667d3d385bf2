package com.galtedex.device.ui.base

/**
 * 接收设备分享后，需要做的后续逻辑
 * @param value
 * @param callback
 */
suspend inline fun afterReceiveDeviceShareByQRCode(value: Any?, callback: suspend () -> Unit) {
    // The value is not read here; only the callback runs.
    callback()
}
