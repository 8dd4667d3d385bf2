/*
 * Sets the accept button's enabled flag from each emitted Boolean; does nothing while the view
 * binding is null.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

internal class AcceptCollector(private val fragment: VisualTalkFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.fgViewBinding?.ivAccept?.isEnabled = value
    }
}
