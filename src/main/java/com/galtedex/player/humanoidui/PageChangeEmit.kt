/*
 * Publishes the current playInfoBean to mPageChange; being suspend, it must be called from a
 * coroutine.
 */
package com.galtedex.player.humanoidui

suspend fun DoorPlayFragmentMode.pageChangeEmit() {
    mPageChange.emit(playInfoBean)
}
