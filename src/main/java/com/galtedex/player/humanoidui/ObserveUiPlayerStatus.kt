/*
 * Suspends the caller, routing every player-status update into UiPlayerStatusCollector.
 */
package com.galtedex.player.humanoidui

/**
 * 监听设备状态变化
 */
suspend fun DoorPlayFragment.observeUiPlayerStatus() {
    mVideoPlayFragmentModel.uiPlayerStatus.collect(UiPlayerStatusCollector(this))
}
