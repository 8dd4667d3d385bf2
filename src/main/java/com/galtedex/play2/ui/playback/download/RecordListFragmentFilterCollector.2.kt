package com.galtedex.play2.ui.playback.download

import com.chad.library.adapter.base2.util.compareIgnoreHmsm
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DayVideoRecordBean
import unnamed.QueryStatus

/**
 * Collector that forwards a result downstream only when its calendar falls on the same day as the
 * selected playback date; other days are dropped silently.
 */
class RecordListFragmentFilterCollector(
    private val collector: FlowCollector<Pair<QueryStatus, DayVideoRecordBean>>,
    private val fragment: RecordListFragment
) : FlowCollector<Pair<QueryStatus, DayVideoRecordBean>> {

    // Passes on only results for the currently selected playback day
    override suspend fun emit(value: Pair<QueryStatus, DayVideoRecordBean>) {
        val query = value.second.calendar
        // Comparison ignores hours, minutes, seconds and millis, so any time on the selected day
        // matches; the date is read at each emit, not captured once.
        if (compareIgnoreHmsm(
                fragment.playbackDownloadMainVM.playbackDate.value,
                query
            ) == 0
        ) {
            collector.emit(value)
        }
    }
}
