/*
 * Takes a video-scene snapshot to the given path through the fragment's model. The call runs as a
 * flow built by launchCatchFlow, and each emission goes to a ScreenCaptureCollector, so run
 * suspends until collection ends.
 */
package com.galtedex.player.ui

import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.ui.event.SnapScene

class ScreenCaptureJob(private val fragment: VideoPlayFragment, private val capturePath: String) {
    suspend fun run() {
        launchCatchFlow({ fragment.mVideoPlayFragmentModel.handleScreenCapture(capturePath, SnapScene.VIDEO) })
            .collect(ScreenCaptureCollector(fragment))
    }
}
