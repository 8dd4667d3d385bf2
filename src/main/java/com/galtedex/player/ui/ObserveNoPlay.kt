/*
 * Collects uiNoPlay into NoPlayCollector, suspending until the flow ends or is cancelled.
 */
package com.galtedex.player.ui

/**

 * 监听无法播放
 */
internal suspend fun VideoPlayFragment.observeNoPlay() {

    mVideoPlayFragmentModel.uiNoPlay.collect(
        NoPlayCollector(this)
    )
}
