/*
 * Passes each Boolean talk result to the talk view model's requestTalkResult.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

internal class TalkResultCollector(private val fragment: VisualTalkFragment) :
        FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.visualTalkViewModel.requestTalkResult(value)
    }
}
