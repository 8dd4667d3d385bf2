package com.galtedex.play2.ui.playback.download

import kotlinx.coroutines.flow.FlowCollector
import unnamed.RecordStorage
import com.chad.library.adapter.base2.util.compareIgnoreHmsm
import unnamed.DayVideoRecordBean
import unnamed.QueryStatus

/**
 * Collector that forwards a result downstream only when its calendar falls on the same day as the
 * selected playback date; other days are dropped silently.
 */
class RecordListFragmentFilterCollector(
    val collector: FlowCollector<RecordStorage>,
    val fragment: RecordListFragment<*>
) : FlowCollector<RecordStorage> {
    override suspend fun emit(value: RecordStorage) {
        // Drops requests meant for another storage type, so each fragment refreshes only its own
        // list.
        if (value == fragment.storageType) {
            collector.emit(value)
        }
    }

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
