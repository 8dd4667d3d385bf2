/*
 * Writes each non-null status string to the status text view; a null emission keeps the previous
 * text.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

internal class StatusTextCollector(private val fragment: VisualTalkFragment) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        value?.let { fragment.fgViewBinding?.tvVisualTalkStatus?.text = it }
    }
}
