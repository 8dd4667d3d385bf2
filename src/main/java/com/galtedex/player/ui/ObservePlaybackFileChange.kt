/*
 * Suspends collecting playback-file changes through a PlaybackFileChangeCollector bound to this
 * fragment.
 */
package com.galtedex.player.ui

internal suspend fun VideoPlayFragment.observePlaybackFileChange() {
    mVideoPlayFragmentModel.uiPlaybackFileChange.collect(PlaybackFileChangeCollector(this))
}
