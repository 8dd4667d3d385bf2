/*
 * No processing of its own: the share reaches the callback unchanged.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.yldeviceconfig.bean.DeviceShare

/**
 * 将分享码状态查询结果交给回调处理
 */
suspend inline fun applyDeviceShare(share: DeviceShare, callback: suspend (DeviceShare) -> Unit) {
    callback(share)
}
