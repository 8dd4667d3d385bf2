/*
 * Converts each (status, day records) pair into a (status, hour groups) pair and forwards it
 * downstream. It calls the fragment's groupByHours with the day's record list and the view model's
 * current playInfoBean.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.DayVideoRecordBean
import com.galtedex.player.ui.QueryStatus
import kotlinx.coroutines.flow.FlowCollector

class HourGroupedRecordsCollector(
    private val downstream: FlowCollector<Pair<QueryStatus, List<VideoRecordHourGroup<VideoRecordWithDownloadStatus>>>>,
    private val fragment: RecordListFragment<*>
) : FlowCollector<Pair<QueryStatus, DayVideoRecordBean>> {

    override suspend fun emit(value: Pair<QueryStatus, DayVideoRecordBean>) {
        val (status, dayVideoRecordBean) = value
        // The status passes through unchanged; only the record list is regrouped, using
        // playInfoBean as it stands at this emission.
        downstream.emit(
            status to fragment.groupByHours(
                dayVideoRecordBean.recordList,
                fragment.playbackDownloadMainVM.playInfoBean
            )
        )
    }
}
