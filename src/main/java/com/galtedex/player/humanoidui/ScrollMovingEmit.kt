/*
 * Emits a move event on each call: the first sends type 0 with zero distance and sets
 * isStartMoving, and later calls send type 2 with tempDistanceX.
 */
package com.galtedex.player.humanoidui

import com.galtedex.player.bean.MoveEventBean

suspend fun DoorPlayFragmentMode.scrollMovingEmit() {
    if (isStartMoving) {
        mMoveEvent.emit(MoveEventBean(2, tempDistanceX))
    } else {
        mMoveEvent.emit(MoveEventBean(0, 0f))
        isStartMoving = true
    }
}
