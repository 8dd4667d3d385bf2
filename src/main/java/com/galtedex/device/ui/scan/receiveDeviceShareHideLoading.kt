/*
 * Hides the model's loading state, then runs the suspending callback through safeLaunchOnMain.
 */
package com.galtedex.device.ui.scan

fun receiveDeviceShareHideLoading(model: DeviceAddModel, callback: suspend () -> Unit) {
    model.hideLoading()
    model.safeLaunchOnMain { receiveDeviceShareCallback(callback) }
}
