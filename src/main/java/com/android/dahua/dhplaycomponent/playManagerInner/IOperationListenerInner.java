/*
 * Listener for user gestures and layout changes on the play window grid. It covers selection,
 * maximise and restore, dragging and swapping cells, paging, split-mode changes, fisheye click,
 * drag and zoom, sitting-position gestures, IVS data, double-click and raw touch events. Some
 * callbacks carry a componentId and others only a window index.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;

/**
 * 拦载窗口动作
 *
 */

public interface IOperationListenerInner {

    void onSelectWinIndexChange(int componentId, int currentIndex);

    void onMaxWindow(int componentId, int bgColor, int winColor);

    void onResumeWindow(int componentId, int bgColor, int winColor);

    void onWindowSelected(int winIndex);

    void onMoveWindowBegin(int winIndex);

    /**
     * Unlike the other movement callbacks, this one returns a boolean to its caller at the end of
     * a drag.
     */
    boolean onMoveWindowEnd(int winIndex, float x, float y);

    void onMovingWindow(int winIndex, float x, float y);

    void onSplitNumber(int bgColor, int width, int highlightColor, int winIndex);

    void onSwapCell(int srcCellIndex, int destCellIndex);

    void onPageChange(int oldPage, int newPage, int cellWindowIndex);

    void onCellWindowModeChanged(int componentId, CellWindowMode oldMode, CellWindowMode newMode);

    void onControlClick(int componentId, ControlType controlType);

    void onScrollMoving(int winIndex, MotionEvent e1, MotionEvent e2, float distX, float distY, Direction direction);

    void onFishEyeWindowUserClick(int winIndex, float x, float y);

    void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y);

    void onFishEyeWindowUserMoving(int winIndex, float x, float y);

    void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y);

    void onFishEyeZooming(int winIndex, float scaleRate);

    void onFishEyeZoomBegin(int winIndex);

    void onFishEyeZoomEnd(int winIndex);

    void onHelpClick(int componentId);

    void onStartSitPosition(int winIndex, float x, float y);

    void onDoingSitPosition(int winIndex, float x, float y);

    void onStopSitPosition(int winIndex, float x, float y);

    /**
     * IVS data arrives through two overloads: one with a flag and frame timing values, the other
     * with only the raw bytes.
     */
    void onIVSInfo(int winIndex, String flag, byte[] data, long pts, long dts, long frameId);

    void onIVSInfo(int winIndex, byte[] ivsInfo);

    /**
     * 双击窗口回调
     *
     * @return true：处理了此事件
     */
    boolean onWindowDBClick(int winIndex, int count);

    /**
     * Delivers the raw MotionEvent for the window at winIndex.
     */
    void onTouch(int winIndex, MotionEvent event);
}
