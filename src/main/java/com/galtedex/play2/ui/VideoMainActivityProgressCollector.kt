/*
 * Moves the landscape seek bar to the emitted time, but only in landscape with the bar shown.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

internal class VideoMainActivityProgressCollector(
	private val activity: VideoMainActivity
) : FlowCollector<Long>  {
    override suspend fun emit(value: Long) {
        if (!activity.mVideoPlayModel.isLandScape) {
            return
        }
        if (!activity.hasShowLandScapeSeekBar) {
            return
        }
        // The start time is converted to seconds first: value 1060 minus a 1000000 ms start (1000
        // s) gives progress 60.
        var time1 =
					value - activity.actViewBinding.videoPlaybackSeekbarLandscape.startDate.time / 1000
        activity.actViewBinding.videoPlaybackSeekbarLandscape.setProgress(time1.toInt())
    }
}
