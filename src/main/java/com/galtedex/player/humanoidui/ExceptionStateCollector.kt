/*
 * Each error received from the flow only triggers the fragment's hideLoading; the error itself is
 * not read.
 */
package com.galtedex.player.humanoidui

import kotlinx.coroutines.flow.FlowCollector

class ExceptionStateCollector(private val fragment: DoorPlayFragment) :
    FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        fragment.hideLoading()
    }
}
