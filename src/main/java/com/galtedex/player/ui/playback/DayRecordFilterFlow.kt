/*
 * Flow wrapper that, on every collect, subscribes to the upstream through a new
 * DayRecordFilterCollector bound to the same fragment, so filtering applies per collection.
 */
package com.galtedex.player.ui.playback

import com.galtedex.player.ui.DayVideoRecordQueryStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DayRecordFilterFlow(
    private val upstream: Flow<DayVideoRecordQueryStatus>,
    private val fragment: PlaybackStorageFragment<*>
) : Flow<DayVideoRecordQueryStatus> {
    override suspend fun collect(collector: FlowCollector<DayVideoRecordQueryStatus>) {
        upstream.collect(DayRecordFilterCollector(collector, fragment))
    }
}
