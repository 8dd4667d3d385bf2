/*
 * Collects uiBtnVoiceStatus into VideoPlayFragmentNoopCollector and suspends until collection ends
 * or is cancelled.
 */
package com.galtedex.player.ui

suspend fun VideoPlayFragment.observeUiBtnVoiceStatus() {
    mVideoPlayFragmentModel.uiBtnVoiceStatus.collect(VideoPlayFragmentNoopCollector)
}
