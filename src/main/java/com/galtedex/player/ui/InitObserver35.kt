package com.galtedex.player.ui

internal class InitObserver35(
    private val fragment:VideoPlayFragment
) {
    /**
     * Suspends while collecting, so callers need a separate coroutine.
     */
    suspend fun collect(){
        fragment.run {
            mViewShareModel.mUIVisualTalkPushCalling
                .collect(InitObserver35Collector(fragment))
        }
    }
}
