/*
 * Copies each emitted Boolean onto the accept button's enabled state, and does nothing while the
 * binding is null.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

private class AcceptEnabledCollector(private val fragment: VisualTalkFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.fgViewBinding?.ivAccept?.isEnabled = value
    }
}
