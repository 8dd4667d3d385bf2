/*
 * Shows recording on/off through the record button's selected state, and shows or hides the record
 * timer view.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

internal class RecordStatusCollector(private val fragment: VisualTalkFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.fgViewBinding?.btnRecord?.isSelected = value
        fragment.showRecordTimeCustomView(value)
    }
}
