/*
 * Sends one device channel's camera privacy setting through the view model and returns its string
 * result.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity

internal class PrivateModeCameraStatusAction(
    private val viewModel: MultiWindowPreviewViewModel,
    private val devicePlayEntity: DevicePlayEntity,
    private val openPrivateMode: Boolean
) {
    operator fun invoke(): String {
        // A null device id is sent as an empty string.
        return viewModel.setCameraPrivacyStatus(
            devicePlayEntity.deviceId ?: "",
            devicePlayEntity.channelId.toString(),
            "closeCamera",
            if (openPrivateMode) "true" else "false"
        )
    }
}
