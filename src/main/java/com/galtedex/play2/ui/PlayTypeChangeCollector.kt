/*
 * Reacts to play-type changes. Each change first calls handleRecordVerticalButtonVis(false). Live
 * then starts the live-time counter, and the three record types refresh the toolbar for the
 * current device.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.bean.PlayType
import kotlinx.coroutines.flow.FlowCollector

class PlayTypeChangeCollector(private val activity: VideoMainActivity) : FlowCollector<PlayType> {
    override suspend fun emit(value: PlayType) {
        val playType = value
        DHTraceLogger.debug("VideoMainActivity=== uiUpdatePlayTypeFlow === playType:$playType")
        // This runs before the branch, so it applies to every type, including those the else
        // branch ignores.
        activity.handleRecordVerticalButtonVis(false)
        when (playType) {
            PlayType.Live -> {
                //直播模式,开启计时器统计时长
                activity.countStartEnterTimeLive(true)
            }
            PlayType.AlarmRecord,
            PlayType.LocalRecord,
            PlayType.CloudRecord -> {
                // Skipped when no current device is set.
                activity.mVideoPlayModel.currentDevicePlayEntity?.let {
                    activity.mVideoPlayModel.updatePlayLiveToolbar(it)
                }
            }
            else -> {

            }
        }
    }
}
