/*
 * Unwraps each UniqueObj query result into a pair of its status and day record bean and forwards
 * that pair to the next collector.
 */
package com.galtedex.play2.ui.playback.download

import kotlinx.coroutines.flow.FlowCollector
import unnamed.DayVideoRecordBean
import unnamed.DayVideoRecordQueryStatus
import unnamed.QueryStatus
import unnamed.UniqueObj

class RecordListFragmentMapCollector(
    private val collector: FlowCollector<Pair<QueryStatus, DayVideoRecordBean>>
) : FlowCollector<UniqueObj<DayVideoRecordQueryStatus>> {

    override suspend fun emit(value: UniqueObj<DayVideoRecordQueryStatus>) {
        // Downstream handling finishes before upstream can emit the next value.
        collector.emit(
            value.data.status to value.data.dayVideoRecordBean
        )
    }
}
