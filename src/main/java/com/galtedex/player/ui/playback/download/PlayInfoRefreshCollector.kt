/*
 * Forces a full refresh of the fragment's record list each time a play info value is emitted,
 * ignoring the value itself.
 */
package com.galtedex.player.ui.playback.download

import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

private class PlayInfoRefreshCollector<T : PlaybackDownloadRecordListVM>(private val fragment: RecordListFragment<T>) :
    FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        fragment.onRefresh(true)
    }
}
