/*
 * On each emission, runs the fragment's ptz action again, but only while the PTZ button is
 * selected.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

class PtzButtonCollector(val fragment: VisualTalkFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // A null binding counts as unselected.
        val ptz = fragment.fgViewBinding?.btnPtz?.isSelected ?: false
        if (ptz) {
            fragment.ptz()
        }
    }
}
