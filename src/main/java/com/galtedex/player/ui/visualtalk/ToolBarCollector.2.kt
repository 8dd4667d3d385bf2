package com.galtedex.player.ui.visualtalk

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ToolBarCollector(private val fragment: VisualTalkFragment) :
    FlowCollector<Unit> {
    /**
     * Each emission toggles the toolbar; a missing binding reads as hidden, so it animates toward
     * visible.
     */
    override suspend fun emit(value: Unit) {
        val visible = fragment.fgViewBinding?.clToolsBar?.visibility == View.VISIBLE
        fragment.animToolBarVisible(!visible)
    }
}
