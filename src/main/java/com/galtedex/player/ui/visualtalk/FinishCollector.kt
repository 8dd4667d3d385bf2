/*
 * On any emission, removes pending handler messages whose what is 200, then finishes the hosting
 * activity.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

class FinishCollector(val fragment: VisualTalkFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.handler.removeMessages(200)
        fragment.requireActivity().finish()
    }
}
