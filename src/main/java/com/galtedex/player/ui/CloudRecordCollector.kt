/*
 * Each emitted pair of an Int and a VideoRecordBean list is passed to the fragment's model as
 * cloud record playback, together with the shared view model and an optional window mode.
 */
package com.galtedex.player.ui

import com.android.dhsdk.play.CellWindowMode
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import kotlinx.coroutines.flow.FlowCollector

class CloudRecordCollector(private val fragment: VideoPlayFragment) :
    FlowCollector<Pair<Int, List<VideoRecordBean>>> {
    override suspend fun emit(value: Pair<Int, List<VideoRecordBean>>) {
        with(fragment) {
            // TopBottom is passed only for multi-channel play whose model already reports
            // TopBottom; otherwise null.
            mVideoPlayFragmentModel.handlePlayRecordCloud(
                value.first,
                value.second,
                mViewShareModel,
                if (currentPlayInfoBean.multiFlag && mVideoPlayFragmentModel.getWindowCellMode() == CellWindowMode.TopBottom) CellWindowMode.TopBottom else null
            )
        }
    }
}
