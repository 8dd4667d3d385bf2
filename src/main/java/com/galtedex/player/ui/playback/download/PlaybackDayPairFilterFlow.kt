/*
 * Wraps an upstream of (status, day records) pairs as a cold flow. On each collect, it subscribes
 * upstream and passes items through PlaybackDayPairFilterCollector, so only the selected day's
 * pairs arrive.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.DayVideoRecordBean
import com.galtedex.player.ui.QueryStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaybackDayPairFilterFlow(
    private val upstream: Flow<Pair<QueryStatus, DayVideoRecordBean>>,
    private val fragment: RecordListFragment<*>
) : Flow<Pair<QueryStatus, DayVideoRecordBean>> {

    override suspend fun collect(collector: FlowCollector<Pair<QueryStatus, DayVideoRecordBean>>) {
        upstream.collect(PlaybackDayPairFilterCollector(collector, fragment))
    }
}
