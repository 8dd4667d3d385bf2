/*
 * Shows the tip_no_play_privacy toast on every emission of the no-play flow, ignoring the emitted
 * string.
 */
package com.galtedex.player.ui

import com.galtedex.player.R
import kotlinx.coroutines.flow.FlowCollector

class NoPlayCollector(private val fragment: VideoPlayFragment): FlowCollector<String> {

    override suspend fun emit(it: String) {
        fragment.toast(fragment.getString(R.string.tip_no_play_privacy))
    }
}
