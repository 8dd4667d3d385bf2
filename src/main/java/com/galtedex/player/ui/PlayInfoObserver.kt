/*
 * Suspends while collecting uiDeviceInfoChange, passing each emission to a PlayInfoCollector for
 * this fragment.
 */
package com.galtedex.player.ui

internal suspend fun VideoPlayFragment.observePlayInfo() {
    mVideoPlayFragmentModel.uiDeviceInfoChange.collect(PlayInfoCollector(this))
}
