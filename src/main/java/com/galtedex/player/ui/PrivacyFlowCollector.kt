/*
 * Handles each privacy-mode result from the fragment's shared model: it first calls the model's
 * stop-talk and stop-record controls for the result's index, then on success sets the play info's
 * device status and privacy flag, and on failure toasts any error message, before rebuilding the
 * function bar and logging the state.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.bean.req.GetPrivacyReq

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集隐私模式结果：停止对讲和录像，更新设备状态与功能栏。
 */
class PrivacyFlowCollector(private val fragment: VideoPlayFragment) : FlowCollector<GetPrivacyReq> {
    override suspend fun emit(value: GetPrivacyReq) {
        with(fragment) {
            mVideoPlayFragmentModel.stopTalkControl(value.index)
            mVideoPlayFragmentModel.stopRecordControl(value.index)
            if (value.success) {
                // Only the exact strings "true" and "false" change state; any other value leaves
                // the device status and privacy flag as they were.
                when (value.enable) {
                    "true" -> {
                        value.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.key)
                        value.getMenuBean.playInfoBean.isPrivacy = true
                    }

                    "false" -> {
                        value.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.PRIVACY_CLOSE.key)
                        value.getMenuBean.playInfoBean.isPrivacy = false
                    }
                }
            } else {
                value.errMsg?.let { toast(it) }
            }
            // Runs after the branch and on failure too, so the bar always reflects whatever status
            // the play info now holds.
            initFunctionBarState(value.getMenuBean.playInfoBean)
            value.getMenuBean.playInfoBean.run {
                DHTraceLogger.info("322865 隐私模式->", "${devicePlayerStatus}    ${isPrivacy}")
            }
        }
    }
}
