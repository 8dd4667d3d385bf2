/*
 * Collects a flow of Unit signals and writes each emitted value to the debug trace log; nothing
 * else is done with it.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger

import kotlinx.coroutines.flow.FlowCollector

internal object AlarmLogCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        DHTraceLogger.debug("322865 报警捕捉->", value.toString())
    }
}
