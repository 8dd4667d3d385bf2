/*
 * Takes each new list of cloud video records and pushes it to the fragment's timeline seekbar,
 * record adapter and landscape bar. It picks a start offset in seconds from the day start, using
 * the explicit target, then the current seekbar progress, then the last record's start. Once the
 * day is loaded, the offset moves forward to the first record that ends after it. The list is
 * stored on the fragment and, for cloud-record playback, also on the play view model, even when it
 * is empty.
 */
package com.galtedex.play2.ui.playback.cloud

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.bean.PlayType
import com.galtedex.play2.util.playback.RecordFlowParams
import com.galtedex.play2.util.playback.transform2SameHour
import com.galtedex.play2.util.playback.transformSameHour2RecordInfoCompat
import com.galtedex.play2.util.playback.transformSameHour2Records

import java.util.Date

import kotlinx.coroutines.flow.FlowCollector

internal class RecordListCollector(
    private val fragment: PlayBackCloudFragment
) : FlowCollector<List<VideoRecordBean>> {
    override suspend fun emit(value: List<VideoRecordBean>) {
        // The fragment keeps a mutable copy, and an empty list skips all view updates below but is
        // still stored.
        fragment.mDataList = value.toMutableList()
        if (fragment.mDataList.isNotEmpty()) {
            // All offsets below are seconds from this day start; without a seekbar, now is used
            // and progress is 0.
            val start: Date = fragment.fgViewBinding?.videoPlaybackSeekbar?.startDate ?: Date()
            val progress: Float = fragment.fgViewBinding?.videoPlaybackSeekbar?.getProgress() ?: 0f
            DHTraceLogger.debug("GalteDexTimeLineTag", "getProgress=$progress")
            // A chosen start time (targetStartTime) holds until the day is loaded; without one, a
            // non-zero seekbar progress keeps the user's position across reloads.
            var targetStartTime = fragment.targetStartTime
            if (progress != 0f && targetStartTime == 0) {
                targetStartTime = progress.toInt()
                DHTraceLogger.debug(
                    "GalteDexTimeLineTag",
                    "getProgress != 0f," + targetStartTime
                )
            }
            // Example: a day start of 00:00 and a last record starting at 08:30:00 give 30600000
            // ms / 1000 = 30600 seconds.
            if (targetStartTime == 0) {
                targetStartTime =
                    ((fragment.mDataList.last().startTime.time - start.time) / 1000).toInt()
                DHTraceLogger.debug(
                    "GalteDexTimeLineTag",
                    "initStartTime=" + fragment.mDataList.last().startTime
                )
                DHTraceLogger.debug(
                    "GalteDexTimeLineTag",
                    "initProgress=" + targetStartTime
                )
            }
            // 该时间没有录像时，当天录像查完后从其后的第一条录像开始（录像按小时由晚到早分批到达，先到的较晚录像不先播）
            val chosen = targetStartTime
            // Taken in list order, the first record ending after the offset raises it to that
            // record's start. maxOf keeps the offset when it already falls inside that record; for
            // example, an offset of 3600 and a record from 5400 to 6000 give 5400.
            if (fragment.mPlaybackViewCloudModel.dayLoaded) {
                fragment.mDataList.firstOrNull { it.endTime.time > start.time + targetStartTime * 1000L }
                    ?.let { targetStartTime = maxOf(targetStartTime, ((it.startTime.time - start.time) / 1000).toInt()) }
            }
            // 其后的录像已在时间轴上：进度先停在所选时间（不选中、不滚动），由 setRecordList 选中并开始播放
            fragment.fgViewBinding?.videoPlaybackSeekbar?.setProgress(chosen)

            val currentDevicePlayEntity = fragment.mPlayViewModel.getCurrentDevicePlayEntity()
            val playType = currentDevicePlayEntity?.playType
            // 告警录像时清除进度条选中状态
            if (playType == PlayType.AlarmRecord) {
                fragment.fgViewBinding?.videoPlaybackSeekbar?.clearSelect()
            }

            // The seekbar gets the list reversed and condensed per hour relative to start, and
            // selection is turned off for alarm-record playback.
            val simpleRecordList = transformSameHour2RecordInfoCompat(fragment.mDataList.reversed(), start)
            fragment.fgViewBinding?.videoPlaybackSeekbar?.setRecordList(
                simpleRecordList,
                targetStartTime,
                playType != PlayType.AlarmRecord
            )
            // The adapter gets records grouped by hour in the fragment's own list order.
            val finalDataList = transformSameHour2Records(transform2SameHour(fragment.mDataList))
            fragment.mAdapter.submitList(finalDataList)
            // The landscape bar is fed only while the fragment is visible, with offset 0 and the
            // same condensed list.
            if (fragment.isVisible) {
                fragment.mPlayViewModel.emitPlayBackLandscapeBarFlow(
                    RecordFlowParams(start, 0, simpleRecordList)
                )
            }
        }
        // This also runs for empty lists, so in cloud-record playback an empty result replaces the
        // view model's current list.
        val currentDevicePlayEntity = fragment.mPlayViewModel.getCurrentDevicePlayEntity()
        if (currentDevicePlayEntity?.playType == PlayType.CloudRecord) {
            fragment.mPlayViewModel.currentRecordList = fragment.mDataList
        }
        DHTraceLogger.debug(msg = "currentRecordList1=${fragment.mPlayViewModel.currentRecordList.size}")
    }
}
