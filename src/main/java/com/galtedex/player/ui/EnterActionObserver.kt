/*
 * Suspends while collecting the video model's uiEnterAction flow through an EnterActionCollector.
 */
package com.galtedex.player.ui

internal class EnterActionObserver(
    private val fragment: VideoPlayFragment
) {
    suspend fun collect() {
        fragment.mVideoPlayFragmentModel.uiEnterAction.collect(EnterActionCollector(fragment))
    }
}
