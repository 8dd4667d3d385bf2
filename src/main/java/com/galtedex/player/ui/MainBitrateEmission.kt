/*
 * Emits the bitrate to mMainBitrate as a KB/s label with the fraction cut off, so 512.9 becomes
 * 512KB/s.
 */
package com.galtedex.player.ui

class MainBitrateEmission(
    private val model: VideoPlayFragmentModel,
    private val bitrate: Float
) {
    suspend fun emit() {
        model.mMainBitrate.emit("${bitrate.toInt()}KB/s")
    }
}
