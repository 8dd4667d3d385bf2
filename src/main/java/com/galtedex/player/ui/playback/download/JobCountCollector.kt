/*
 * Passes each download job count to showByFlagAndDoIfVisible with a JobCountTextUpdater that holds
 * that count.
 */
package com.galtedex.player.ui.playback.download

import com.chad.library.adapter.base2.util.showByFlagAndDoIfVisible
import kotlinx.coroutines.flow.FlowCollector

class JobCountCollector(private val fragment: PlaybackDownloadMainFragment) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // The flag is false only for a count of 0, so a count of 3 gives true and the text "3".
        fragment.downloadJobCountTv.showByFlagAndDoIfVisible(
            value != 0,
            JobCountTextUpdater(value)
        )
    }
}
