package com.galtedex.player.ui.playback.download

import java.util.Calendar

/**
 * Delegates a date change to the view model, which reloads playback for that day.
 */
private suspend inline fun PlaybackDownloadMainFragment.changePlaybackDate(calendar: Calendar) {
    playbackDownloadMainVM.changePlaybackDate(calendar)
}
