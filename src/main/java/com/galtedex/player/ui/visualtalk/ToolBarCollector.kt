package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector
import android.view.View

class ToolBarCollector(val fragment: VisualTalkFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The value is passed straight on as the target toolbar visibility.
        fragment.animToolBarVisible(value)
    }

    /**
     * Each emission toggles the toolbar; a missing binding reads as hidden, so it animates toward
     * visible.
     */
    override suspend fun emit(value: Unit) {
        val visible = fragment.fgViewBinding?.clToolsBar?.visibility == View.VISIBLE
        fragment.animToolBarVisible(!visible)
    }
}
