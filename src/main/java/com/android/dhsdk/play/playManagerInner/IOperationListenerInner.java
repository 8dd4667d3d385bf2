/*
 * Declares the window-level UI callbacks of a multi-window player view: moving, swapping, removing
 * and selecting windows, maximising and restoring, split and page changes, clicks and raw touches,
 * recording and snapshot results, talk state, and fish-eye, e-zoom and sit-position gestures.
 * Gestures arrive as begin, ongoing and end calls, such as onEZoomBegin, onEZooming and
 * onEZoomEnd. Only onWindowDBClick and onMoveWindowEnd return a value, a boolean handed back to
 * the caller.
 */
package com.android.dhsdk.play.playManagerInner;

import android.view.MotionEvent;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;

public interface IOperationListenerInner {
    void onMovingWindow(int winIndex, float dx, float dy);

    void onSwapCell(int moveIndex, int toIndex);

    void onSwapTargetWindow(int position);

    void onRemoveWindow(int position);

    void onClick(int position, int windowMode);

    void onMaxWindow(int position, int flag, int clickType);

    void onResumeWindow(int windowIndex, int clickType, int flag);

    boolean onWindowDBClick(int windowIndex, int clickType);

    void onMoveWindowBegin(int position);

    boolean onMoveWindowEnd(int position);

    void onWindowSelected(int position);

    void onWindowUnSelected(int position);

    /**
     * Passes the newly selected index first and the previous one second.
     */
    void onSelectWinIndexChange(int windowIndex, int lastIndex);

    void onSplitNumber(int num, int delay, int duration, int num1);

    void onRecordBegin(int position);

    /**
     * Recording ends with an array of paths, while onSnapshotEnd gets one path and a success flag.
     */
    void onRecordEnd(int position, String[] paths);

    void onSnapshotBegin(int position);

    void onSnapshotEnd(int position, String path, boolean isSuccess);

    void onSavedScreenSnapshot(int position, int type, String path);

    void onTalkStart(int position);

    void onTalkStop(int position);

    void onControlClick(int position, ControlType type);

    /**
     * Both modes are passed, the old one before the new one.
     */
    void onCellWindowModeChanged(int position, CellWindowMode fromMode, CellWindowMode toMode);

    void onTouch(int position, MotionEvent event);

    void onHelpClick(int position);

    void onStartSitPosition(int position, float angle, float orientation);

    void onWindowVisibleChanged(int position, boolean visible);

    void onPlayWindowModeChange(PlayWindowMode mode);

    void onFishEyeZooming(int position, float scale);

    void onFishEyeZoomEnd(int position);

    void onIVSInfo(int winIndex, int type, String info, byte[] data, long width, long height, long distance);

    void onEZooming(int winIndex, int zoomValue, float distance);

    void onEZoomEnd(int winIndex, int zoomValue);

    /**
     * Carries two MotionEvents, the distances moved on each axis and a Direction.
     */
    void onScrollMoving(int winIndex, MotionEvent event, MotionEvent moveEvent, float distanceX, float distanceY, Direction direction);

    void onStopSitPosition(int position, float angle, float orientation);

    void onDoingSitPosition(int position, float angle, float orientation);

    void onPageChange(int winIndex, int currentPage, int pageLength);

    void onEZoomBegin(int winIndex, int zoomValue);

    void onFishEyeWindowUserClick(int position, float angle, float orientation);

    void onFishEyeWindowUserMoving(int position, float dx, float dy);

    void onFishEyeWindowUserMoveEnd(int position, float dx, float dy);

    void onRequestSeek(int winIndex);

    void onRequestStop(int winIndex, int stopType);

    void onFishEyeWindowUserMoveBegin(int position, float dx, float dy);

    void onFishEyeZoomBegin(int position);

}
