/*
 * Collects a flow of Unit and writes each emission to the trace logger at debug level under a
 * fixed tag.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.flow.FlowCollector

internal object WhiteLightLogCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        DHTraceLogger.debug("406176","handleWhiteLight ====${value}")
    }
}
