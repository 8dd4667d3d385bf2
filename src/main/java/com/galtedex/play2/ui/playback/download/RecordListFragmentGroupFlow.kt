/*
 * Wraps an upstream flow of status and day record pairs so that collecting it yields status and
 * hour-grouped record pairs instead. Nothing runs until collect is called, and each collection
 * collects upstream again through a fresh group collector bound to the fragment.
 */
package com.galtedex.play2.ui.playback.download

import com.galtedex.play2.ui.playback.download.beans.VideoRecordWithDownloadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DayVideoRecordBean
import unnamed.QueryStatus

class RecordListFragmentGroupFlow(
    private val upstream: Flow<Pair<QueryStatus, DayVideoRecordBean>>,
    private val fragment: RecordListFragment<*>
) : Flow<Pair<QueryStatus, List<VideoRecordWithDownloadStatus>>> {

    override suspend fun collect(collector: FlowCollector<Pair<QueryStatus, List<VideoRecordWithDownloadStatus>>>) {
        upstream.collect(
            RecordListFragmentGroupCollector(
                collector,
                fragment
            )
        )
    }
}
