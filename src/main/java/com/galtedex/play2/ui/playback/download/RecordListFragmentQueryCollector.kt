/*
 * Applies each query result to the fragment: setPlayingStatus gets the playing record and a
 * mutable copy of the list, and the adapter gets the list itself.
 */
package com.galtedex.play2.ui.playback.download

import com.galtedex.play2.ui.playback.download.beans.VideoRecordWithDownloadStatus
import kotlinx.coroutines.flow.FlowCollector
import unnamed.QueryStatus

class RecordListFragmentQueryCollector<T : PlaybackDownloadRecordListVM>(val fragment: RecordListFragment<T>) :
    FlowCollector<Pair<QueryStatus, List<VideoRecordWithDownloadStatus>>> {
    override suspend fun emit(value: Pair<QueryStatus, List<VideoRecordWithDownloadStatus>>) {
        val (status, list) = value
        fragment.setPlayingStatus(fragment.mRecordDownloadViewModel.playingRecord, list.toMutableList())
        fragment.adapter.submitList(list)
        // Any status other than Done shows the empty view, whatever the list holds; Done also ends
        // with onRefresh(false).
        fragment.controlEmptyViewVisibility(status != QueryStatus.Done)
        if (value.first == QueryStatus.Done) {
            fragment.onRefresh(false)
        }

    }
}
