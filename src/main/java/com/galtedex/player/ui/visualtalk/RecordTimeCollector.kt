/*
 * Pushes each formatted recording time string into the timer view, if that view currently exists.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

internal class RecordTimeCollector(private val fragment: VisualTalkFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.recordTimeCustomView?.setPlayRecordTime(value)
    }
}
