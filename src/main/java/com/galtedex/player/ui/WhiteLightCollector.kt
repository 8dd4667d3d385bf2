/*
 * A stateless collector that only writes each received value to the debug trace log and does
 * nothing else.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger

import kotlinx.coroutines.flow.FlowCollector

internal object WhiteLightCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Unit's toString gives the same text every time, so every entry looks identical.
        DHTraceLogger.debug("322865 捕捉返回->", value.toString())
    }
}
