/*
 * Runs the view model's device version handling only when the flag asks for it.
 */
package com.galtedex.player.ui

internal suspend fun VideoHandlerShareViewModel.checkDeviceVersion(needCheckVerson: Boolean,
    deviceId: String) {
    if (needCheckVerson) {
        handleDeviceVersion(deviceId)
    }
}
