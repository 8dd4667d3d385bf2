/*
 * Handles password verification results. Success forwards the current device's play type to the
 * message controller, and failure toasts the device password error string.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector

class VerifyPasswordCollector(private val activity: VideoMainActivity) : FlowCollector<DevicePlayEntity> {
    override suspend fun emit(value: DevicePlayEntity) {
        val info = value
        DHTraceLogger.debug("406176", "VideoPlayFragment === uiVerifyPassword === 校验：" + info.isVerifySuccess)
        val devicePlayEntity = activity.mVideoPlayModel.currentDevicePlayEntity
        if (info.isVerifySuccess) {
            // The play type comes from the model's current entity, not the emitted one. Nothing
            // happens when no current entity is set.
            if (devicePlayEntity != null) {
                activity.mVideoPlayModel.mMessageMainController?.handleVerifyPswResult(devicePlayEntity.playType)
            }
        } else {
            activity.toast(activity.getString(R.string.tip_device_pwd_error))
        }
    }
}
