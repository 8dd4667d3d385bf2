/*
 * Logs each voice state with the current entity's audio flag, then enables the live vertical and
 * record tool views.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.flow.FlowCollector

/** 收集声音状态流并刷新两个 Tab 工具栏可用性。 */
internal class VoiceFlowCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        DHTraceLogger.debug(
            msg = "VideoMainActivity uiVoiceFlow " +
                "result:$value  ===isOperateAudioOpened:${activity.mVideoPlayModel.currentDevicePlayEntity?.isOperateAudioOpened}",
        )
        // Both handlers receive true whatever value was emitted; only the log reads the value.
        activity.handleLiveVerticalToolViewEnable(true)
        activity.handleRecordToolViewEnable(true)
    }
}
