/*
 * Stateless flow collector whose only effect is logging each received Unit.
 */
package com.galtedex.player.ui.setting.motion

import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.flow.FlowCollector

object CameraStatusCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Unit.toString() is always "kotlin.Unit".
        DHTraceLogger.debug("322865 隐私模式捕捉->", value.toString())
    }

}
