package com.galtedex.play2.ui.playback.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.RecordStorage
import unnamed.DayVideoRecordBean
import unnamed.QueryStatus

/**
 * Cold flow that applies the playback-day filter; each collect wraps the downstream collector
 * anew, so the date check reflects the fragment's current selection.
 */
class RecordListFragmentFilterFlow(
    val source: Flow<RecordStorage>,
    val fragment: RecordListFragment<*>
) : Flow<RecordStorage> {
    /**
     * Applies the storage-type filter lazily, per collection, without buffering.
     */
    override suspend fun collect(collector: FlowCollector<RecordStorage>) {
        source.collect(RecordListFragmentFilterCollector(collector, fragment))
    }

    override suspend fun collect(collector: FlowCollector<Pair<QueryStatus, DayVideoRecordBean>>) {
        upstream.collect(
            RecordListFragmentFilterCollector(
                collector,
                fragment
            )
        )
    }
}
