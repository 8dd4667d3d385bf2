/*
 * Forwards each emitted video record to the fragment and then saves it as the view model's playing
 * record.
 */
package com.galtedex.play2.ui.playback.download

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import kotlinx.coroutines.flow.FlowCollector

class RecordListFragmentBeanCollector<T : PlaybackDownloadRecordListVM>(val fragment: RecordListFragment<T>) :
    FlowCollector<VideoRecordBean> {
    override suspend fun emit(value: VideoRecordBean) {
        fragment.dealPlayingRecordInfo(value)
        // This is set after dealPlayingRecordInfo, so that call runs before the update.
        fragment.mRecordDownloadViewModel.playingRecord = value
    }

}
