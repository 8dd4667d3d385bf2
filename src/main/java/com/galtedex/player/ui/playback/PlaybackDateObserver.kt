/*
 * Keeps the seek bar's date range in step with the view model's playback date: each Calendar from
 * playbackDate goes through clearHmsm and becomes both the start and bar-end date.
 */
package com.galtedex.player.ui.playback

import com.chad.library.adapter.base2.util.clearHmsm
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackDateObserver(
    private val fragment: PlaybackStorageFragment<*>,
) {

    /**
     * Returns only when collection of playbackDate ends or is cancelled.
     */
    suspend operator fun invoke() {
        fragment.playbackViewModel.playbackDate.collect(object : FlowCollector<Calendar>{
            override suspend fun emit(value: Calendar) {

                fragment.getRCTVideoPlayBackSeekBar()?.run {

                    // Millis are divided by 1000 and narrowed to Int, e.g. 1_700_000_000_500 ms
                    // gives 1_700_000_000 s, and both setters receive that value.
                    val dayStartSeconds = (value.clearHmsm().timeInMillis / 1000).toInt()
                    setBarEndDate(dayStartSeconds)
                    setStartDate(dayStartSeconds)

                }

            }
        })


    }
}
