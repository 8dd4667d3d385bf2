/*
 * Shows a page indicator built from a zero-based index and a total.
 */
package com.galtedex.player.humanoidui

import kotlinx.coroutines.flow.FlowCollector

internal class UiIndicatorCollector(private val fragment: DoorPlayFragment) :
    FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        // The index is shown plus one and the total as it is, so (0, 5) reads "1/5".
        fragment.fgViewBinding?.fragmentDoorPlay?.textIndicator?.text = "${value.first + 1}/${value.second}"
    }
}
