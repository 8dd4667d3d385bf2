/*
 * Passes back-press flow values to the fragment, calling handleBack only for true.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

internal class BackPressCollector(
    private val fragment: VideoPlayFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.handleBack()
        }
    }
}
