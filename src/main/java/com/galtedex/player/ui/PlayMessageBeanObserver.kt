/*
 * Suspends while collecting uiPlayMessageBean, so each alarm message sets up playback through
 * PlayMessageBeanCollector.
 */
package com.galtedex.player.ui

class PlayMessageBeanObserver(private val fragment: VideoPlayFragment) {
    suspend fun observe() {
        with(fragment.mViewShareModel) {
            uiPlayMessageBean.collect(PlayMessageBeanCollector(fragment))
        }
    }
}
