/*
 * Exposes an untyped upstream flow as a typed DayVideoRecordQueryStatus flow by collecting it
 * through QueryStatusCastCollector. A single value of the wrong type therefore fails the whole
 * collection.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.DayVideoRecordQueryStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryStatusCastFlow(private val upstream: Flow<Any?>) :
    Flow<DayVideoRecordQueryStatus> {

    override suspend fun collect(collector: FlowCollector<DayVideoRecordQueryStatus>) {
        upstream.collect(QueryStatusCastCollector(collector))
    }
}
