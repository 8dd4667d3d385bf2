/*
 * Casts each untyped upstream value to DayVideoRecordQueryStatus before forwarding it. Any other
 * value, null included, makes the cast throw and ends the collection.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.DayVideoRecordQueryStatus
import kotlinx.coroutines.flow.FlowCollector

class QueryStatusCastCollector(private val downstream: FlowCollector<DayVideoRecordQueryStatus>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(value as DayVideoRecordQueryStatus)
    }
}
