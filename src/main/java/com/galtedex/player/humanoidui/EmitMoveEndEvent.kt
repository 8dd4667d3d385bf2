/*
 * Ends an active move once, resetting flag and offset before emitting MoveEventBean(1, 0f).
 */
package com.galtedex.player.humanoidui

import com.galtedex.player.bean.MoveEventBean

suspend fun  DoorPlayFragmentMode.emitMoveEndEvent() {
    if (isStartMoving) {
        isStartMoving = false
        tempDistanceX = 0f
        mMoveEvent.emit(MoveEventBean(1, 0f))
    }
}
