/*
 * Moves the seek bar to a playback position given in seconds, and clears the bar once that
 * position falls on another day of the year than the selected playback date. The work runs in a
 * block posted to the bar, so every condition is read when the block runs, not at emission.
 * Progress is written only while some window is playing, the user is not seeking, and storage type
 * matches the play model.
 */
package com.galtedex.player.ui.playback

import com.ralrevel.constant.PlayModel
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

internal class SeekProgressCollector(
    private val fragment: PlaybackStorageFragment<*>,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {

        val barEndDate = value

        fragment.getRCTVideoPlayBackSeekBar()?.run {


            post {

                //==========云录像===========
                if (fragment.getRCTVideoPlayBackSeekBar() != null
                    && fragment.playbackViewModel.playInfoBean.isAnyWindowPlaying()
                    && (fragment.getRCTVideoPlayBackSeekBar()?.seeking() != true)
                    && (
                            fragment.storageType==RecordStorage.CloudRecordStorage
                                    && fragment.mVideoViewShareModel.playModel==PlayModel.CloudRecord)
                ) {
                    // Seconds are narrowed to Int for the bar.
                    setProgress(barEndDate.toInt())
                }


                //==========本地录像===========
                if (fragment.getRCTVideoPlayBackSeekBar() != null
                    && fragment.playbackViewModel.playInfoBean.isAnyWindowPlaying()
                    && fragment.getRCTVideoPlayBackSeekBar()?.seeking() != true
                    && (
                            fragment.storageType==RecordStorage.SDCardRecordStorage
                                    && fragment.mVideoViewShareModel.playModel==PlayModel.LocalRecord)
                ) {
                    setProgress(barEndDate.toInt())

                }


                if (fragment.getRCTVideoPlayBackSeekBar() != null) {
                    val c = Calendar.getInstance()

                    // Seconds become millis, e.g. 90 turns into 90_000.
                    c.timeInMillis = barEndDate * 1000


                    // Only DAY_OF_YEAR fields are compared. A position on another day resets the
                    // bar, even if progress was just set above.
                    if (c[Calendar.DAY_OF_YEAR] != fragment.playbackViewModel.playbackDate.value[Calendar.DAY_OF_YEAR]) {
                        fragment.getRCTVideoPlayBackSeekBar()?.resetProgress()

                    }

                }
            }
        }
    }
}
