/*
 * Unwraps each UniqueObj and casts its data to DayVideoRecordQueryStatus. It then forwards that
 * object's status and day record bean downstream as a pair.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.DayVideoRecordBean
import com.galtedex.player.ui.QueryStatus
import com.galtedex.player.ui.playback.UniqueObj
import com.galtedex.player.ui.DayVideoRecordQueryStatus
import kotlinx.coroutines.flow.FlowCollector

class StatusRecordPairCollector(private val downstream: FlowCollector<Pair<QueryStatus, DayVideoRecordBean>>) :
    FlowCollector<UniqueObj<*>> {

    override suspend fun emit(value: UniqueObj<*>) {
        // Data of any other type makes this cast throw, which stops collection.
        val data = value.data as DayVideoRecordQueryStatus
        downstream.emit(data.status to data.dayVideoRecordBean)
    }
}
