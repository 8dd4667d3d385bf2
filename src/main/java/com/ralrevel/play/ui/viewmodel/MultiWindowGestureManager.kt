/*
 * Subclasses WindowGestureManager and overrides its scale, single-finger move and long-press
 * callbacks with empty bodies that never call super, so the inherited handling for those gestures
 * does not run. Any callback not overridden here keeps its inherited behavior.
 */
package com.ralrevel.play.ui.viewmodel

import android.view.MotionEvent
import android.view.View

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.WindowGestureManager

/**
 * Gesture manager that ignores scale, move and long-press gestures on player windows.
 */
class MultiWindowGestureManager : WindowGestureManager() {

    /**
     * Begin, update and end of a pinch are all no-ops, so a scale gesture keeps no state here.
     */
    override fun onScaleBegin(view: View, playerWindowInfo: PlayerWindowInfo) {
    }

    override fun onScale(view: View, scaleFactor: Float, playerWindowInfo: PlayerWindowInfo) {
    }

    override fun onScaleEnd(view: View, playerWindowInfo: PlayerWindowInfo) {
    }

    override fun onSingleMoving(
        view: View,
        e: MotionEvent,
        distanceX: Float,
        distanceY: Float,
        playerWindowInfo: PlayerWindowInfo
    ) {
    }

    /**
     * The distances from a move after a long press are discarded, just as they are for a plain
     * move.
     */
    override fun onLongPressSingleMoving(
        view: View,
        e: MotionEvent,
        distanceX: Float,
        distanceY: Float,
        playerWindowInfo: PlayerWindowInfo
    ) {
    }

    override fun onLongPress(view: View, e: MotionEvent, playerWindowInfo: PlayerWindowInfo) {
    }
}
