package com.galtedex.player.ui

import com.galtedex.player.bean.MoveEventBean

/**
 * The first move emits type 0 with zero distance; later moves emit type 2 with tempDistanceX.
 */
suspend fun VideoPlayFragmentModel.onScrollMovingEmit() {
    if (isStartMoving) {
        mMoveEvent.emit(MoveEventBean(2, tempDistanceX))
    } else {
        mMoveEvent.emit(MoveEventBean(0, 0f))
        isStartMoving = true
    }
}
