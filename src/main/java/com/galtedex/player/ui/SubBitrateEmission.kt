/*
 * Emits the bitrate to mSubBitrate as a KB/s label with the fraction cut off, so 3.7 becomes
 * 3KB/s.
 */
package com.galtedex.player.ui

class SubBitrateEmission(
    private val model: VideoPlayFragmentModel,
    private val bitrate: Float
) {
    suspend fun emit() {
        model.mSubBitrate.emit("${bitrate.toInt()}KB/s")
    }
}
