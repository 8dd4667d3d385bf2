/*
 * Keeps the vertical record play/pause button and its back and previous buttons in step with the
 * entity's button status. Play shows the pause drawable and enables back and previous. Pause shows
 * the play drawable and disables both.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector

class RecordPlayButtonCollector(private val activity: VideoMainActivity) : FlowCollector<DevicePlayEntity> {
    override suspend fun emit(value: DevicePlayEntity) {
        val info = value
        DHTraceLogger.debug(
            "SMBPlay",
            "RecordMainController === playBackStopOrStart main=== btnStatus：" + info.btnPlayStatus
        )
        if (info.btnPlayStatus == BtnPlayStatus.play) {
            activity.actViewBinding.ibRecordVerticalPlayStop.setBackgroundResource(
                R.drawable.btn_pause_selector
            )
            activity.actViewBinding.ibRecordVerticalBack.setEnabled(true)
            activity.actViewBinding.ibRecordVerticalPre.setEnabled(true)
        } else if (info.btnPlayStatus == BtnPlayStatus.pause) {
            activity.actViewBinding.ibRecordVerticalPlayStop.setBackgroundResource(
                R.drawable.btn_play_selector
            )
            activity.actViewBinding.ibRecordVerticalBack.setEnabled(false)
            activity.actViewBinding.ibRecordVerticalPre.setEnabled(false)
        }
        // These two drawables are reset on every emission, whatever the status.
        activity.actViewBinding.ibRecordVerticalBack.setBackgroundResource(R.drawable.btn_back_selector)
        activity.actViewBinding.ibRecordVerticalPre.setBackgroundResource(R.drawable.btn_previous_selector)
    }
}
