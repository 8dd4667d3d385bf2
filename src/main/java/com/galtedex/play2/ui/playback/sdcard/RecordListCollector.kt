/*
 * Applies each batch of SD-card video records to the fragment. It stores the batch and picks a
 * start offset, in seconds from the seekbar's startDate. It then loads the timeline and the
 * hour-grouped list, and sends the timeline to the landscape bar. The fragment's targetStartTime,
 * the seekbar progress and the model's dayLoaded flag together decide where playback begins. An
 * empty batch only replaces the stored list.
 */
package com.galtedex.play2.ui.playback.sdcard

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.bean.PlayType
import com.galtedex.play2.util.playback.RecordFlowParams
import com.galtedex.play2.util.playback.transform2SameHour
import com.galtedex.play2.util.playback.transformSameHour2RecordInfoCompat
import com.galtedex.play2.util.playback.transformSameHour2Records
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

private const val TAG = "GalteDexTimeLineTag"

class RecordListCollector(private val fragment: PlayBackSDCardFragment) : FlowCollector<List<VideoRecordBean>> {

    override suspend fun emit(value: List<VideoRecordBean>) {
        fragment.mDataList = value.toMutableList()

        if (fragment.mDataList.isNotEmpty()) {

            val startDate = fragment.fgViewBinding?.videoPlaybackSeekbar?.startDate ?: Date()
            val progress = fragment.fgViewBinding?.videoPlaybackSeekbar?.getProgress() ?: 0f
            DHTraceLogger.debug(TAG, "getProgress=$progress")
            // A chosen start time (targetStartTime) holds until the day is loaded; without one, a
            // nonzero seekbar position keeps the user's place across reloads.
            var targetStartTime = fragment.targetStartTime
            // Seekbar progress is used only when no target was chosen. For example, progress 3600
            // with target 0 resumes one hour after startDate.
            if (progress != 0f && targetStartTime == 0) {
                targetStartTime = progress.toInt()
                DHTraceLogger.debug(TAG, "getProgress != 0f,${targetStartTime}")
            }
            if (targetStartTime == 0) {
                // 进度设置为查询记录中最后一条录像的开始时间
                targetStartTime =
                    ((fragment.mDataList.last().startTime.time - startDate.time) / 1000).toInt()
                DHTraceLogger.debug(TAG, "initStartTime=${fragment.mDataList.last().startTime}")
                DHTraceLogger.debug(TAG, "initProgress=${targetStartTime}")
            }
            // 该时间没有录像时，当天录像查完后从其后的第一条录像开始（录像按小时由晚到早分批到达，先到的较晚录像不先播）
            val chosen = targetStartTime
            if (fragment.mPlaybackViewSDCardModel.dayLoaded) {
                // Once the day is loaded, this finds the first record ending after the target. If
                // that record starts later, it jumps forward to that start; maxOf keeps a target
                // that already falls inside a record. For example, target 3600 and a record
                // spanning 4000 to 5000 seconds give 4000.
                fragment.mDataList.firstOrNull { it.endTime.time > startDate.time + targetStartTime * 1000L }
                    ?.let { targetStartTime = maxOf(targetStartTime, ((it.startTime.time - startDate.time) / 1000).toInt()) }
            }

            // 其后的录像已在时间轴上：进度先停在所选时间（不选中、不滚动），由 setRecordList 选中并开始播放
            fragment.fgViewBinding?.videoPlaybackSeekbar?.setProgress(chosen)

            val playType = fragment.mPlayViewModel.getCurrentDevicePlayEntity()?.playType
            // Alarm-record playback clears any previous selection and passes false to
            // setRecordList.
            if (playType == PlayType.AlarmRecord) {
                fragment.fgViewBinding?.videoPlaybackSeekbar?.clearSelect()
            }
            // The timeline gets the records in reversed order, while the adapter gets hour groups
            // built from the stored order.
            val timeRecords =
                transformSameHour2RecordInfoCompat(fragment.mDataList.reversed(), startDate)
            fragment.fgViewBinding?.videoPlaybackSeekbar?.setRecordList(
                timeRecords, targetStartTime, playType != PlayType.AlarmRecord
            )
            val sameHourVideoRecord = transform2SameHour(fragment.mDataList)
            fragment.mAdapter.submitList(transformSameHour2Records(sameHourVideoRecord))

            // The landscape bar is updated only while the fragment is visible, and always with
            // offset 0.
            if (fragment.isVisible) {
                fragment.mPlayViewModel.emitPlayBackLandscapeBarFlow(
                    RecordFlowParams(startDate, 0, timeRecords)
                )
            }
            // Only local-record playback publishes the list to the shared ViewModel, which gets
            // the same mutable list the fragment holds.
            if(fragment.mPlayViewModel.getCurrentDevicePlayEntity()?.playType == PlayType.LocalRecord){
                fragment.mPlayViewModel.currentRecordList = fragment.mDataList
            }
        }
    }
}
