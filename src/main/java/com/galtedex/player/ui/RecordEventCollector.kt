/*
 * Turns each record event into an update of that window's recording-timer visibility.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.flow.FlowCollector

internal class RecordEventCollector(
    private val fragment: VideoPlayFragment,
) : FlowCollector<Pair<Int, Boolean>> {

    /**
     * The pair's first value is the window index and its second is whether recording is on. The
     * window's cell mode is read from the model on every emission. If PlayStatusViewUtil.get()
     * returns null, the update is skipped.
     */
    override suspend fun emit(value: Pair<Int, Boolean>) {
        // 更新该窗口录屏计时的显示/隐藏状态
        val windowIndex = value.first
        val isRecording = value.second
        DHTraceLogger.debug(
            "406176",
            "VisualTalkFragment === recordEvent === 录屏计时显示隐藏状态: $isRecording"
        )
        PlayStatusViewUtil.get()?.updateRecordVisibility(
            windowIndex,
            isRecording,
            fragment.mVideoPlayFragmentModel.getWindowCellModeFromPlayer(windowIndex)
        )
    }
}
