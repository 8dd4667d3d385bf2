/*
 * Shows the play function bar for true and hides it for false.
 */
package com.galtedex.player.ui

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class PlayUiControlCollector(
    private val fragment: VideoPlayFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The null-safe calls skip the update when the binding or the bar is absent, and GONE also
        // frees the bar's layout space.
        fragment.fgViewBinding?.layoutPlayFunctionBar?.root?.visibility =
            if (value) View.VISIBLE else View.GONE
    }
}
