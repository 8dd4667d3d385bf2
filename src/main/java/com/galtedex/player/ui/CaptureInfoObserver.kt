/*
 * Suspends while collecting the video model's capture-layout flow, sending each item to a
 * CaptureInfoCollector.
 */
package com.galtedex.player.ui

internal class CaptureInfoObserver(
    private val fragment: VideoPlayFragment
) {
    suspend fun collect() {
        fragment.mVideoPlayFragmentModel.uiPlayCaptureLayout.collect(CaptureInfoCollector(fragment))
    }
}
