/*
 * Gesture callbacks for a single cell view: taps, long press, fling, scroll, pinch scale, raw
 * touch, pointer down and up or cancel, and single-finger moves with and without a preceding long
 * press. Every method receives the PlayerWindowInfo of the window involved. All methods except
 * onTouchEvent also receive the cell View, so an implementation can act without looking the window
 * up.
 */
package com.android.dhsdk.play.windowcomponent.event;

import android.view.MotionEvent;
import android.view.View;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;

public interface IWindowGestureListener {

    // gesture
    void onClick(View cellView, MotionEvent e, PlayerWindowInfo windowInfo);

    void onDoubleClick(View cellView, MotionEvent e, PlayerWindowInfo winInfo);

    void onLongPress(View cellView, MotionEvent e, PlayerWindowInfo windowInfo);

    /**
     * onFling passes velocities vX and vY, while onScroll passes distances dX and dY; both also
     * receive two MotionEvents.
     */
    void onFling(View cellView, MotionEvent e, MotionEvent e1, float vX, float vY, PlayerWindowInfo windowInfo);

    void onScroll(View cellView, MotionEvent e, MotionEvent e1, float dX, float dY, PlayerWindowInfo windowInfo);

    // scale
    void onScaleBegin(View cellView, PlayerWindowInfo windowInfo);

    void onScale(View cellView, float scaleRate, PlayerWindowInfo windowInfo);

    void onScaleEnd(View cellView, PlayerWindowInfo windowInfo);

    void onTouchEvent(MotionEvent e, PlayerWindowInfo windowInfo);

    void onActionDown(View cellView, MotionEvent e, PlayerWindowInfo windowInfo);

    void onActionCancelOrUp(View cellView, MotionEvent e, PlayerWindowInfo windowInfo);


    /**
     * 长按之后的滑动，可用作长按之后，上下移动窗口
     * @param cellView view
     * @param e preEvent
     * @param dX x轴偏移量
     * @param dY y轴偏移量
     * @param windowInfo 窗口信息
     */
    void onLongPressSingleMoving(View cellView, MotionEvent e, float dX, float dY, PlayerWindowInfo windowInfo);

    /**
     * 单指滑动
     */
    void onSingleMoving(View cellView, MotionEvent e, float dX, float dY, PlayerWindowInfo windowInfo);

    /**
     * 松手回调
     */
    void onSingTapUp(View cellView, MotionEvent e, PlayerWindowInfo windowInfo);

}
