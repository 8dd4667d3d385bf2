/*
 * Three callbacks for moving a cell window, each given its index, the CellWindow and a
 * MotionEvent; only doMoving also carries transX and transY offsets.
 */
package com.android.dhsdk.play.windowcomponent.event;

import android.view.MotionEvent;

import com.android.dhsdk.play.windowcomponent.window.CellWindow;

public interface OnCellWindowMoveListener {
    void startMoving(int winIndex, CellWindow cellWindow, MotionEvent event);

    void doMoving(int winIndex, CellWindow cellWindow, MotionEvent event, float transX, float transY);

    void endMoving(int winIndex, CellWindow cellWindow, MotionEvent event);
}
