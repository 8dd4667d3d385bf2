/*
 * Collects the string result of a privacy-mode change. It first clears the private loading
 * progress if this request showed it, then either records and applies the new mode or launches the
 * failure handling.
 */
package com.galtedex.play2.ui.live.controller

import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base2.util.toInt
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * @FlowCollector 处理修改隐私模式结果
 */
class SetPrivacyStatusCollector(
    private val showLoading: Boolean,
    private val controller: VideoMainDeviceStatusController,
    private val devicePlayEntity: DevicePlayEntity,
    private val openPrivateMode: Boolean
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        if (showLoading) {
            controller.videoPlayViewModel.emitLoadingProgressPrivateFlow(null)
        }
        // Only the exact text "true" counts as success; null or any other value takes the failure
        // branch.
        if (value == "true") {
            // A missing device id becomes an empty string, and a missing channel id becomes 0.
            controller.updatePrivateMode(
                devicePlayEntity.deviceId ?: "", (devicePlayEntity.channelId ?: 0).toInt(),
                openPrivateMode
            )
            controller.videoPlayViewModel.viewModelScope.launch {
                controller.updatePrivateModeLaunch(openPrivateMode)
            }
        } else {
            controller.videoPlayViewModel.viewModelScope.launch {
                controller.setPrivacyStatusFailure()
            }
        }
    }
}
