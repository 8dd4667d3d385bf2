/*
 * Suspends while collecting white light results, passing each to a DeviceStatusCollector for this
 * fragment.
 */
package com.galtedex.player.ui.live

/**
 * 白光灯配置【返回】
 */
internal suspend fun VideoLiveMainFragment.observeWhiteLight() {
    mVideoViewShareModel.mUiWhiteLight.collect(DeviceStatusCollector(this))
}
