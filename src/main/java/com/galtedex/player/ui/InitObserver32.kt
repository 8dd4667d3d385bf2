package com.galtedex.player.ui

internal class InitObserver32(
    private val fragment: VideoPlayFragment
) {
    /**
     * Suspends while collecting, so callers need a separate coroutine.
     */
    suspend fun collect() {
        fragment.mVideoPlayFragmentModel.uiEnterAction.collect(InitObserver32Collector(fragment))
    }
}
