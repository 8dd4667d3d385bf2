/*
 * Turns each true from the back-press flow into a handleBack call on the fragment and ignores
 * false values.
 */
package com.galtedex.player.humanoidui

import kotlinx.coroutines.flow.FlowCollector

internal class UiBackPressCollector(private val fragment: DoorPlayFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) fragment.handleBack()
    }
}
