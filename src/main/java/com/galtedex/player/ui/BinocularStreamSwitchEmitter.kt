/*
 * Logs the given resolution, then publishes it to the model's resolution-mode flow each time it is
 * invoked from a coroutine.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.Resolution

internal class BinocularStreamSwitchEmitter(
    private val resolution: Resolution,
    private val model: VideoPlayFragmentModel
) {

    suspend operator fun invoke() {
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === handleBinoCularStreamSwitch === it：$resolution"
        )
        model.mResolutionMode.emit(resolution)
    }

}
