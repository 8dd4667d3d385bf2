/*
 * Every emission on this flow hides the fragment's loading indicator, even a null Throwable.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

class ExceptionStateCollector(private val fragment: VideoPlayFragment) :
    FlowCollector<Throwable?> {
    override suspend fun emit(value: Throwable?) {
        fragment.hideLoading()
    }
}
