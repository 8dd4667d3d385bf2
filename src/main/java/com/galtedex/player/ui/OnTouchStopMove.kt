/*
 * Ends a swipe only once: if a move is in progress, clears the moving flag and the stored X
 * distance and emits MoveEventBean(1, 0f); later calls do nothing.
 */
package com.galtedex.player.ui

import com.galtedex.player.bean.MoveEventBean

class OnTouchStopMove(private val model: VideoPlayFragmentModel) {

    suspend fun execute() {
        if (model.isStartMoving) {
            model.isStartMoving = false
            model.tempDistanceX = 0f
            //滑动操作，终点
            model.mMoveEvent.emit(MoveEventBean(1, 0f))
        }
    }
}
