/*
 * A cold flow that regroups an upstream of (status, day records) pairs into hour groups. Each
 * collect subscribes to the upstream once and routes every item through a new
 * HourGroupedRecordsCollector bound to the same fragment.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.DayVideoRecordBean
import com.galtedex.player.ui.QueryStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HourGroupedRecordsFlow(
    private val upstream: Flow<Pair<QueryStatus, DayVideoRecordBean>>,
    private val fragment: RecordListFragment<*>
) : Flow<Pair<QueryStatus, List<VideoRecordHourGroup<VideoRecordWithDownloadStatus>>>> {

    override suspend fun collect(collector: FlowCollector<Pair<QueryStatus, List<VideoRecordHourGroup<VideoRecordWithDownloadStatus>>>>) {
        upstream.collect(HourGroupedRecordsCollector(collector, fragment))
    }
}
