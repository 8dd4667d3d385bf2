/*
 * Shows each String emitted by the flow as a toast on the fragment, without filtering, so empty or
 * repeated strings are toasted too.
 */
package com.galtedex.player.humanoidui

import kotlinx.coroutines.flow.FlowCollector

class TipStateCollector constructor(private val fragment: DoorPlayFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.toast(value)
    }
}
