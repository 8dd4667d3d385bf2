/*
 * Collects the shared play info flow into a PlayInfoCollector, and filterNotNull keeps null beans
 * from reaching it.
 */
package com.galtedex.player.ui.playback.download

import kotlinx.coroutines.flow.filterNotNull

class PlayInfoObserver(private val fragment: PlaybackDownloadMainFragment) {

    suspend fun observe() {
        fragment.mVideoViewShareModel.uiPlayInfoBean.filterNotNull().collect(PlayInfoCollector(fragment))
    }
}
