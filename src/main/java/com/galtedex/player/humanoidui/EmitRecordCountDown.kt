/*
 * Emits milliseconds since the selected window's local recording started; throws when that window
 * has no start time.
 */
package com.galtedex.player.humanoidui

suspend fun  DoorPlayFragmentMode.emitRecordCountDown() {
    val currentDuration: Long =
        System.currentTimeMillis() - mLocalRecordStartTimeMap[mPlayManager.selectedWindowIndex]!!
    mRecordCountDown.emit(currentDuration)
}
