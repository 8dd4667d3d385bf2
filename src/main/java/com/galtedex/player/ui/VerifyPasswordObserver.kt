/*
 * Feeds every uiVerifyPassword emission from the shared view model to a
 * VerifyPasswordResultCollector.
 */
package com.galtedex.player.ui

class VerifyPasswordObserver(private val fragment: VideoPlayFragment) {
    suspend fun observe() {
        fragment.mViewShareModel.uiVerifyPassword.collect(VerifyPasswordResultCollector(fragment))
    }
}
