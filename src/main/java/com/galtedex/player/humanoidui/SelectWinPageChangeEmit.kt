/*
 * Publishes the current playInfoBean to mPageChange; the body is the same as pageChangeEmit.
 */
package com.galtedex.player.humanoidui

/**
 * 选中窗口页面切换提交
 */
suspend fun DoorPlayFragmentMode.selectWinPageChangeEmit() {
    mPageChange.emit(playInfoBean)
}
