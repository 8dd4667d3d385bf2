/*
 * Loads a playback record set into the landscape seek bar. It logs the params, sets the start date
 * and then the record list, and applies the current device's style and a fixed scale.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.play2.util.live.PlayLiveUtils
import com.galtedex.play2.util.playback.RecordFlowParams
import kotlinx.coroutines.flow.FlowCollector

internal class VideoMainActivityRecordCollector(
    private val activity: VideoMainActivity
) : FlowCollector<RecordFlowParams>   {
    override suspend fun emit(value: RecordFlowParams) {
        var liveInfo = value
        DHTraceLogger.debug(
            "VideoMainActivity === uiPlayBackLandScapeBarFlow === 设置横屏横轴数据：" + liveInfo
        )
        // The start date is set before the records, and the progress collector measures its
        // offsets from this same date.
        activity.actViewBinding.videoPlaybackSeekbarLandscape.setStartDate(liveInfo.date)

        activity.actViewBinding.videoPlaybackSeekbarLandscape.setRecordList(
            liveInfo.dataList,
            -1,
            false
        )
        var deviceId = activity.mVideoPlayModel.currentDevicePlayEntity?.deviceId ?: ""
        PlayLiveUtils.setPlayBackSeekBarStyle(
            activity.actViewBinding.videoPlaybackSeekbarLandscape,
            activity,
            deviceId
        )
        activity.actViewBinding.videoPlaybackSeekbarLandscape.setScale(12.0f)
    }
}
