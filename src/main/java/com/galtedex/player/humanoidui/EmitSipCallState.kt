/*
 * Publishes the current playInfoBean on the mSipCallState flow.
 */
package com.galtedex.player.humanoidui

suspend fun  DoorPlayFragmentMode.emitSipCallState() {
    mSipCallState.emit(playInfoBean)
}
