/*
 * Opens the call-answer screen for each pushed map, passing the whole map to
 * CallingAnswerActivity.
 */
package com.galtedex.player.ui

import com.galtedex.player.ui.call.CallingAnswerActivity

import kotlinx.coroutines.flow.FlowCollector

internal class PushCallingCollector(
    private val fragment: VideoPlayFragment
):FlowCollector<Map<String, String>>{
    override suspend fun emit(map: Map<String, String>) {
        // requireActivity throws if the fragment is not attached when a value arrives.
        CallingAnswerActivity.launch(fragment.requireActivity(), map)
    }
}
