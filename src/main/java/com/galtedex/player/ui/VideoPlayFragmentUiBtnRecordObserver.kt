/*
 * Suspends, collecting record play button states with a play-status collector for this fragment.
 */
package com.galtedex.player.ui

/**
 * 录像的播放按钮状态
 */
internal suspend fun VideoPlayFragment.observeUiBtnRecordPlayStatus() {
    mVideoPlayFragmentModel.uiBtnRecordPlayStatus.collect(VideoPlayFragmentPlayStatusCollector(this))
}
