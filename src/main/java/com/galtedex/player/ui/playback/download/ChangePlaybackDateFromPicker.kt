package com.galtedex.player.ui.playback.download

import java.util.Calendar

/**
 * Picker entry point; delegates the new start date to the view model.
 */
internal suspend inline fun PlaybackDownloadMainFragment.changePlaybackDateFromPicker(startCalendar: Calendar) {
    playbackDownloadMainVM.changePlaybackDate(startCalendar)
}
