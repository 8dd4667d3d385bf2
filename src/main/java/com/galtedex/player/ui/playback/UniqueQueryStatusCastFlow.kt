/*
 * Re-types an untyped flow as UniqueObj of DayVideoRecordQueryStatus by casting each value as it
 * is emitted.
 */
package com.galtedex.player.ui.playback

import com.galtedex.player.ui.DayVideoRecordQueryStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UniqueQueryStatusCastFlow(
    private val flow: Flow<Any?>,
) : Flow<UniqueObj<DayVideoRecordQueryStatus>> {
    override suspend fun collect(
        collector: FlowCollector<UniqueObj<DayVideoRecordQueryStatus>>,
    ) {
        flow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // At runtime only the UniqueObj class is checked. A null or another class throws
                // here, while a wrong type argument fails later, at use.
                collector.emit(value as UniqueObj<DayVideoRecordQueryStatus>)
            }
        })
    }
}
