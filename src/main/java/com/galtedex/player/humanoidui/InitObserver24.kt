package com.galtedex.player.humanoidui

/**
 * 监听设备状态变化
 */
suspend fun DoorPlayFragment.initObserver24() {
    // Suspends while collecting the player status flow; launch it separately.
    mVideoPlayFragmentModel.uiPlayerStatus.collect(InitObserver24Collector(this))
}
