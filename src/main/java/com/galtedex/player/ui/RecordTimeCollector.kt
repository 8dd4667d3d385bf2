/*
 * Logs each recording-time tick and forwards it, keyed by cell id, to the play status view helper.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.utils.PlayStatusViewUtil

import kotlinx.coroutines.flow.FlowCollector

internal object RecordTimeCollector : FlowCollector<Pair<Int, String>> {
    override suspend fun emit(value: Pair<Int, String>) {
        val cellId = value.first
        val recordTime = value.second
        DHTraceLogger.debug("406176", "VisualTalkFragment === mRecordTime === 录屏时间计时:$recordTime")
        // If get() returns null, the tick is logged but not shown.
        PlayStatusViewUtil.get()?.updateRecordTime(cellId, recordTime)
    }

}
