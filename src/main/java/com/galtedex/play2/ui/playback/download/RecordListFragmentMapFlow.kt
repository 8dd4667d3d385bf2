/*
 * Flow adapter whose output type matches the input of RecordListFragmentGroupFlow. Collecting it
 * collects upstream once per collection, passing every item through a map collector.
 */
package com.galtedex.play2.ui.playback.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DayVideoRecordBean
import unnamed.DayVideoRecordQueryStatus
import unnamed.QueryStatus
import unnamed.UniqueObj

class RecordListFragmentMapFlow(
    private val upstream: Flow<UniqueObj<DayVideoRecordQueryStatus>>
) : Flow<Pair<QueryStatus, DayVideoRecordBean>> {

    override suspend fun collect(collector: FlowCollector<Pair<QueryStatus, DayVideoRecordBean>>) {
        upstream.collect(
            RecordListFragmentMapCollector(
                collector
            )
        )
    }
}
