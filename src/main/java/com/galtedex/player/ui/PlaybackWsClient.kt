package com.galtedex.player.ui

import com.galtedex.player.ui.playback.download.RecordDownloadManager

/**
 * Playback controls of the play screen (seek by time, download of the playing record, the SIP call)
 * sent to the player of the selected window.
 */
class PlaybackWsClient(private val model: VideoPlayFragmentModel) {
    /** A command only reaches a window whose stream is playing. */
    val isOpen: Boolean
        get() = model.isStreamPlaying(model.selIndex)

    fun setTimePlayback(seconds: Long) = model.seekByTime(model.selIndex, seconds.toInt())

    fun startReplayDownload(url: String) = model.downloadPlayingRecord()

    fun stopReplayDownload() = RecordDownloadManager.stopUserTasks()

    fun sendCallSip() = model.handleSipTalk()
}
