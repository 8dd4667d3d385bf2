/*
 * Builds a camera privacy request from a play entity and returns the controller's string result.
 */
package com.galtedex.play2.ui.live.controller

import com.ralrevel.play.bean.DevicePlayEntity

private fun requestPrivacyStatus(
    controller: VideoMainDeviceStatusController,
    devicePlayEntity: DevicePlayEntity,
    openPrivateMode: Boolean
): String? {
    // A missing deviceId is sent as an empty string; openPrivateMode true sends enable "true"
    // under type "closeCamera", and false sends "false".
    return controller.setCameraPrivacyStatus(
        deviceId = devicePlayEntity.deviceId.orEmpty(),
        channelId = devicePlayEntity.channelId.toString(),
        enableType = "closeCamera",
        enable = if (openPrivateMode) "true" else "false"
    )
}
