/*
 * Filters (status, day records) pairs so that only those whose record calendar matches the view
 * model's selected playback date reach the downstream collector. Non-matching pairs are dropped
 * without any signal.
 */
package com.galtedex.player.ui.playback.download

import com.chad.library.adapter.base2.util.compareIgnoreHmsm
import com.galtedex.player.ui.DayVideoRecordBean
import com.galtedex.player.ui.QueryStatus
import kotlinx.coroutines.flow.FlowCollector

class PlaybackDayPairFilterCollector(
    private val downstream: FlowCollector<Pair<QueryStatus, DayVideoRecordBean>>,
    private val fragment: RecordListFragment<*>
) : FlowCollector<Pair<QueryStatus, DayVideoRecordBean>> {

    // Only passes on records of the currently selected playback day
    override suspend fun emit(value: Pair<QueryStatus, DayVideoRecordBean>) {
        // The selected date is read again for each emission, so a change to playbackDate affects
        // only later items. Earlier pairs are not buffered or replayed.
        if (fragment.playbackDownloadMainVM.playbackDate.value.compareIgnoreHmsm(
                value.second.calendar
            ) == 0
        )
            downstream.emit(value)
    }
}
