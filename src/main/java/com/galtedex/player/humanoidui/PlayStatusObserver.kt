/*
 * Suspends while collecting the fragment's record play-status flow, passing each value to
 * PlayStatusCollector.
 */
package com.galtedex.player.humanoidui

class PlayStatusObserver(private val fragment: DoorPlayFragment) {
    suspend fun observe() {
        fragment.mVideoPlayFragmentModel.uiBtnRecordPlayStatus.collect(PlayStatusCollector(fragment))
    }
}
