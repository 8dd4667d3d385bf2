package com.galtedex.player.ui

import com.android.dahua.dhplaycomponent.CellWindowMode
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import kotlinx.coroutines.flow.FlowCollector

class CloudRecordCollector(private val fragment: VideoPlayFragment) :
    FlowCollector<Pair<Int, MutableList<VideoRecordBean>?>> {
    /**
     * first and second are passed through unchanged; a null list is forwarded, not replaced with
     * an empty one.
     */
    override suspend fun emit(value: Pair<Int, MutableList<VideoRecordBean>?>) {
        with(fragment) {
            mVideoPlayFragmentModel.handlePlayRecordCloud(
                value.first,
                value.second,
                mViewShareModel,
                if (currentPlayInfoBean.multiFlag && mVideoPlayFragmentModel.windowCellMode == CellWindowMode.TopBottom) CellWindowMode.TopBottom else null
            )
        }
    }
}
