/*
 * Drives the vertical progress bar and the horizontal seek bar from a progress value. Bounds come
 * from the playing record's start and end times, divided by 1000.
 */
package com.galtedex.play2.ui

import com.chad.library.adapter.base2.util.toInt
import kotlinx.coroutines.flow.FlowCollector

class RecordProgressBarCollector(private val activity: VideoMainActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val seekProgress = value
        // Epoch milliseconds divided by 1000, so these hold seconds despite the name. A missing
        // record or time falls back to 0 through the elvis.
        val endTimeMills =  activity.mVideoPlayModel.playingRecord?.endTime?.time?.div(1000).toInt() ?: 0
        val startTimeMills =  activity.mVideoPlayModel.playingRecord?.startTime?.time?.div(1000).toInt() ?: 0
        // A zero start or end, or an end before the start, leaves both bars unchanged.
        if (endTimeMills == 0 || startTimeMills == 0 || endTimeMills < startTimeMills) {
            return
        }
        // Progress past the end value is dropped without touching either bar.
        if (seekProgress > endTimeMills) {
            return
        }
        // Max is the duration. For example, start 1000 and end 1600 give 600, while the progress
        // set below is the raw value.
        activity.actViewBinding.pbRecordVerticalProgress.setMax(
            endTimeMills - startTimeMills
        )
        activity.actViewBinding.seekbarHori.setData(startTimeMills, endTimeMills)
        activity.actViewBinding.pbRecordVerticalProgress.setProgress(
            seekProgress
        )
        // Skipped while the seek bar reports it is seeking, so this update does not move it
        // mid-drag.
        if (activity.actViewBinding.seekbarHori.isSeeking.not()
        ) {
            activity.actViewBinding.seekbarHori.setProgress(
                seekProgress
            )
        }
    }
}
