package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * Publishes a window's bitrate text: subIndex 0 goes to the main bitrate flow and 1 to the sub
 * bitrate flow. Any other index emits nothing but is still logged.
 */
class InitPlayWindowViewTask(private val subIndex: Int,
                             private val owner: VideoPlayFragmentModel,
                             private val speed: String,) {

    suspend fun run() {
        when (subIndex) {
            0 -> owner.mMainBitrate.emit(speed)
            1 -> owner.mSubBitrate.emit(speed)
        }
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragmentModel === subIndex = $subIndex, speed = $speed"
        )
    }
}
