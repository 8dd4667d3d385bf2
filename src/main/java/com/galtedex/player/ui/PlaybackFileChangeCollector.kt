/*
 * For each new playback file, sizes the vertical progress bar to the file's span and passes the
 * begin and end times to the horizontal seek bar.
 */
package com.galtedex.player.ui

import com.android.dhsdk.play.camera.inner.PlayBackInfo
import kotlinx.coroutines.flow.FlowCollector

class PlaybackFileChangeCollector(private val fragment: VideoPlayFragment) :
    FlowCollector<PlayBackInfo> {
    override suspend fun emit(value: PlayBackInfo) {
        // The max holds the span rather than the end time, so begin 100 and end 400 give 300.
        fragment.fgViewBinding?.fragmentVideoPlay?.progressVertical?.max =
            value.endTime - value.beginTime
        fragment.fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setData(
            value.beginTime, value.endTime
        )
    }
}
