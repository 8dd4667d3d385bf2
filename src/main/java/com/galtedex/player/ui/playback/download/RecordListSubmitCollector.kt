/*
 * Final stage of the chain: pushes each list of hour groups into the fragment's adapter and sets
 * the empty view from the query status.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.QueryStatus
import kotlinx.coroutines.flow.FlowCollector

class RecordListSubmitCollector<T : PlaybackDownloadRecordListVM>(private val fragment: RecordListFragment<T>) :
    FlowCollector<Pair<QueryStatus, List<VideoRecordHourGroup<VideoRecordWithDownloadStatus>>>> {

    override suspend fun emit(value: Pair<QueryStatus, List<VideoRecordHourGroup<VideoRecordWithDownloadStatus>>>) {
        val (status, dataList) = value

        fragment.adapter.submitList(dataList)
        // Visibility depends only on the status, never on the list size: true for every status
        // other than Done.
        fragment.controlEmptyViewVisibility(status != QueryStatus.Done)
    }
}
