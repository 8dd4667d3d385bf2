/*
 * Hands the given DeviceShare straight to the callback and does nothing else.
 */
package com.galtedex.device.ui.scan

import com.talberel.autonet.yldeviceconfig.bean.DeviceShare

fun selectShareCodeStatusCallback(callback: (DeviceShare) -> Unit, share: DeviceShare) {
    callback.invoke(share)
}
