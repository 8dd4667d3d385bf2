/*
 * Suspends, collecting speed states with a speed collector bound to this fragment.
 */
package com.galtedex.player.ui

/**
 * 录像倍速按钮
 */
internal suspend fun VideoPlayFragment.observeUiSpeedStatus() {
    mVideoPlayFragmentModel.uiSpeedStatus.collect(VideoPlayFragmentSpeedCollector(this))
}
