/*
 * Turns each snapshot request, a path and scene pair, into a screen capture and passes the
 * capture's results to SnapResultCollector.
 */
package com.galtedex.player.ui

import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.ui.event.SnapScene
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class SnapPathCollector(
    private val fragment: VideoPlayFragment
) : FlowCollector<Pair<String, SnapScene>> {

    override suspend fun emit(value: Pair<String, SnapScene>) {
        // Because collection happens inside emit, the next request waits until this capture flow
        // completes.
        launchCatchFlow({
            fragment.mVideoPlayFragmentModel.handleScreenCapture(
                value.first, value.second, false
            )
        }).collect(SnapResultCollector(fragment))
    }
}
