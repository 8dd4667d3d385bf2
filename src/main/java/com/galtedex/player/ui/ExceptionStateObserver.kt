/*
 * Suspends while collecting the model's mExceptionState, so each emission reaches
 * ExceptionStateCollector.
 */
package com.galtedex.player.ui

class ExceptionStateObserver(private val fragment: VideoPlayFragment) {
    suspend fun observe() {
        with(fragment.mVideoPlayFragmentModel) {
            mExceptionState.collect(ExceptionStateCollector(fragment))
        }
    }
}
