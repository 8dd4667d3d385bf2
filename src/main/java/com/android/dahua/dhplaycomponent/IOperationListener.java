/*
 * Gives empty defaults for window operation callbacks, so a subclass overrides only what it needs.
 * These cover selection, paging, splitting, maximizing and restoring, dragging a window between
 * cells, raw touches, fisheye panning and zooming, IVS data and control or help clicks. The two
 * callbacks that return a boolean both give false by default.
 */
package com.android.dahua.dhplaycomponent;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.playManagerInner.IOperationListenerInner;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;

/**
 * 窗口操作事件回调
 */

public class IOperationListener implements IOperationListenerInner {


    @Override
    public void onWindowSelected(int windowIndex) {

    }

    @Override
    public void onSelectWinIndexChange(int oldIndex, int newIndex) {

    }

    @Override
    public void onSwapCell(int startCell, int destCell) {

    }

    @Override
    public void onPageChange(int totalPage, int currentPage, int cellCountPerPage) {

    }

    public void onBeforePageChange() {

    }

    public void onNoMorePage(boolean isNoNext) {

    }

    @Override
    public void onCellWindowModeChanged(int windowIndex, CellWindowMode oldMode, CellWindowMode newMode) {

    }

    @Override
    public void onSplitNumber(int windowCount, int rowTotle, int columnTotle, int currentRowCount) {

    }

    @Override
    public void onMaxWindow(int currentRowCount, int columnCount, int maxModel) {

    }

    @Override
    public void onResumeWindow(int currentRowCount, int rowCount, int columnCount) {

    }

    @Override
    public void onMoveWindowBegin(int screenIndex) {

    }

    /**
     * Receives the source cell and the drop point. Without an override, the caller always gets
     * false back.
     */
    @Override
    public boolean onMoveWindowEnd(int srcCellIndex, float x, float y) {

        return false;
    }

    @Override
    public void onMovingWindow(int screenIndex, float xMicMeter, float yMirMeter) {

    }

    /**
     * Two IVS overloads: this one carries a string, the data bytes and three long values, and the
     * next carries only the bytes.
     */
    @Override
    public void onIVSInfo(int width, String arg0, byte[] data, long arg2, long arg3, long arg4) {

    }

    @Override
    public void onIVSInfo(int width, byte[] data) {

    }

    @Override
    public void onTouch(int arg0, MotionEvent event) {

    }

    @Override
    public void onDoingSitPosition(int screenIndex, float stdX, float stdY) {

    }

    @Override
    public void onStartSitPosition(int screenIndex, float stdX, float stdY) {

    }

    @Override
    public void onStopSitPosition(int arg0, float arg1, float arg2) {

    }

    @Override
    public void onControlClick(int screenIndex, ControlType controlType) {

    }

    @Override
    public void onHelpClick(int width) {

    }

    /**
     * Receives the window and its statusCode; the default reply is false.
     */
    @Override
    public boolean onWindowDBClick(int width, int statusCode) {
        return false;
    }

    @Override
    public void onFishEyeWindowUserClick(int width, float xcoord, float ycoord) {

    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int width, float xcoord, float ycoord) {


    }

    /**
     * Unlike the begin and end callbacks, which carry coordinates, this one carries deltax and
     * deltay.
     */
    @Override
    public void onFishEyeWindowUserMoving(int width, float deltax, float deltay) {

    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int width, float xcoord, float ycoord) {


    }

    @Override
    public void onFishEyeZoomBegin(int width) {


    }

    /**
     * Among the zoom callbacks only this one carries a scale; begin and end pass only the window.
     */
    @Override
    public void onFishEyeZooming(int width, float scale) {

    }

    @Override
    public void onFishEyeZoomEnd(int width) {

    }

    /**
     * Takes the same parameters as onScrollMoving: the first down event, a later move event, the
     * two velocities and a Direction.
     */
    public void onFlingMoving(int screenIndex, MotionEvent firstDown, MotionEvent secMove, float vx, float vy, Direction direction) {

    }

    @Override
    public void onScrollMoving(int screenIndex, MotionEvent firstDown, MotionEvent secMove, float vx, float vy, Direction direction) {

    }
}
