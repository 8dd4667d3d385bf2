/*
 * Sets the fragment's playback date in its playback view model to the given Calendar when handle
 * runs.
 */
package com.galtedex.play2.ui.playback

import java.util.Calendar

class CalendarPlaybackUpdater(
    private val fragment: PlayBackMainFragment,
    private val calendar: Calendar
) {
    
    fun handle() {
        fragment.mPlaybackViewModel.changePlaybackDate(calendar)
    }
}
