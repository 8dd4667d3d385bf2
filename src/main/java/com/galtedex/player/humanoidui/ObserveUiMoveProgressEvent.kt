/*
 * Suspends the caller, routing every drag event into UiMoveProgressEventCollector.
 */
package com.galtedex.player.humanoidui

/**
 * 监听当前屏的触摸事件有关进度条的拖动
 */
suspend fun DoorPlayFragment.observeUiMoveProgressEvent() {
    mVideoPlayFragmentModel.uiMoveProgressEvent.collect(UiMoveProgressEventCollector(this))
}
