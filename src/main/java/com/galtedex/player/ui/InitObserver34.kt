package com.galtedex.player.ui

internal class InitObserver34(
    private val fragment:VideoPlayFragment
) {
    /**
     * Suspends while collecting, so callers need a separate coroutine.
     */
    suspend fun collect() {
        fragment.mViewShareModel.mUIPushCalling.collect(InitObserver34Collector(fragment))
    }
}
