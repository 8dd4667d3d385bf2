package com.galtedex.play2.ui.playback.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DayVideoRecordBean
import unnamed.QueryStatus

/**
 * Cold flow that applies the playback-day filter; each collect wraps the downstream collector
 * anew, so the date check reflects the fragment's current selection.
 */
class RecordListFragmentFilterFlow(
    private val upstream: Flow<Pair<QueryStatus, DayVideoRecordBean>>,
    private val fragment: RecordListFragment
) : Flow<Pair<QueryStatus, DayVideoRecordBean>> {

    override suspend fun collect(collector: FlowCollector<Pair<QueryStatus, DayVideoRecordBean>>) {
        upstream.collect(
            RecordListFragmentFilterCollector(
                collector,
                fragment
            )
        )
    }
}
