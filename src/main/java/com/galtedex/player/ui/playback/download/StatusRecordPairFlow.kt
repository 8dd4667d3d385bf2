/*
 * A cold flow that turns an upstream of UniqueObj wrappers into (status, day records) pairs. It
 * re-subscribes to the upstream with a new StatusRecordPairCollector on every collect call.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.DayVideoRecordBean
import com.galtedex.player.ui.QueryStatus
import com.galtedex.player.ui.playback.UniqueObj
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusRecordPairFlow(private val upstream: Flow<UniqueObj<*>>) :
    Flow<Pair<QueryStatus, DayVideoRecordBean>> {

    override suspend fun collect(collector: FlowCollector<Pair<QueryStatus, DayVideoRecordBean>>) {
        upstream.collect(StatusRecordPairCollector(collector))
    }
}
