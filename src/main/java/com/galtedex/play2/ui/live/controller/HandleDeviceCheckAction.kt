/*
 * Forwards the device id to the controller's version handling, but only when the constructor flag
 * asks for a check.
 */
package com.galtedex.play2.ui.live.controller

/**
 * 判断是否升级
 */
class HandleDeviceCheckAction(
    private val needCheckVersion: Boolean,
    private val controller: VideoMainDeviceStatusController,
    private val deviceId: String
) {
    suspend fun execute() {
        if (needCheckVersion) {
            controller.handleDeviceVersion(deviceId)
        }
    }
}
