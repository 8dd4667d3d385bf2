/*
 * Passes each emitted boolean directly to the fragment's animated toolbar show or hide.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

class ToolBarCollector(val fragment: VisualTalkFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.animToolBarVisible(value)
    }
}
