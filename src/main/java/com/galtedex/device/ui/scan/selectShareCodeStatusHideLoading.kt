/*
 * Hides the model's loading state first. It then launches through safeLaunchOnMain, which calls
 * selectShareCodeStatusCallback to deliver the share to the callback.
 */
package com.galtedex.device.ui.scan

import com.talberel.autonet.yldeviceconfig.bean.DeviceShare

fun selectShareCodeStatusHideLoading(model: DeviceAddModel, callback: (DeviceShare) -> Unit, share: DeviceShare) {
    model.hideLoading()
    model.safeLaunchOnMain { selectShareCodeStatusCallback(callback, share) }
}
