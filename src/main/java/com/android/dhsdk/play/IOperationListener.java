/*
 * Base window-operation listener with an empty body for every event, covering selection, dragging,
 * snapshots, paging, recording, talk, e-zoom and fisheye gestures, so a subclass overrides only
 * what it handles. Methods returning boolean answer false by default. It implements
 * IOperationListenerInner, and most events carry the cell index of the window they came from.
 */
package com.android.dhsdk.play;

import android.view.MotionEvent;

import com.android.dhsdk.play.playManagerInner.IOperationListenerInner;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;

/**
 * Concrete, so a caller can pass an anonymous subclass that overrides only a handful of methods.
 */
public class IOperationListener implements IOperationListenerInner{

    public void onWindowUnSelected(int cellIndex) {

    }

    @Override
    public void onWindowVisibleChanged(int winIndex, boolean isVisible) {

    }

    public void onWindowSelected(int cellIndex) {

    }

    /**
     * Unlike the void callbacks, this one returns a value to its caller, and that value is false
     * whenever a subclass does not override it.
     */
    @Override
    public boolean onMoveWindowEnd(int cellIndex) {
        return false;
    }

    @Override
    public void onMovingWindow(int cellIndex, float deltaWidth, float deltaHeight) {

    }

    @Override
    public void onMoveWindowBegin(int cellIndex) {

    }

    @Override
    public void onSnapshotBegin(int cellIndex) {

    }

    @Override
    public void onSnapshotEnd(int cellIndex, String path, boolean result) {

    }

    /**
     * Delivers the split count together with the current index, total count and page index in a
     * single call.
     */
    @Override
    public void onSplitNumber(int spliteCount, int currentIndex, int totalCount,int pageIndex) {

    }

    public void onMaxWindow(int cellIndex, int spliteCount, int currentIndex) {

    }

    @Override
    public void onResumeWindow(int cellIndex, int spliteCount, int currentIndex) {

    }

    public void onTouch(int cellIndex, MotionEvent event) {

    }

    @Override
    public void onRemoveWindow(int cellIndex) {

    }

    /**
     * Also returns false unless overridden; event_type is passed in as given, and no constant here
     * interprets it.
     */
    @Override
    public boolean onWindowDBClick(int cellIndex,int event_type) {
        return false;
    }

    @Override
    public void onSwapCell(int from, int to) {

    }

    public void onSelectWinIndexChange(int oldIndex, int cellIndex) {

    }

    @Override
    public void onClick(int cellIndex, int eventType) {

    }

    @Override
    public void onControlClick(int cellIndex, ControlType controlType) {

    }

    @Override
    public void onHelpClick(int cellIndex) {

    }

    @Override
    public void onSwapTargetWindow(int cellIndex) {

    }

    @Override
    public void onRequestStop(int cellIndex, int streamId) {

    }

    @Override
    public void onRequestSeek(int cellIndex) {

    }

    @Override
    public void onSavedScreenSnapshot(int cellIndex, int streamId, String filePath) {

    }

    /**
     * These two paging hooks take at most a flag and, like every method here, do nothing until
     * overridden.
     */
    public void onNoMorePage(boolean noMore) {
    }
    public void onBeforePageChange() {
    }
    @Override
    public void onPageChange(int oldPage, int currentPage, int row) {

    }
    @Override
    public void onPlayWindowModeChange(PlayWindowMode mode) {

    }

    @Override
    public void onRecordBegin(int cellIndex) {

    }

    @Override
    public void onRecordEnd(int cellIndex, String[] files) {

    }

    @Override
    public void onTalkStart(int index) {

    }

    @Override
    public void onTalkStop(int index) {

    }

    /**
     * Receives the result string, the raw rule bytes and the timing values unparsed; decoding
     * pucRuleInfo is left to the overriding subclass.
     */
    @Override
    public void onIVSInfo(int cellIndex, int streamId, String result, byte[] pucRuleInfo, long pts, long timeStamp, long intellectOBJ){

    }

    /**
     * Receives both the previous and the new CellWindowMode, so a handler can react to the
     * transition rather than only to the final state.
     */
    public void onCellWindowModeChanged(int winIndex, CellWindowMode oldMode, CellWindowMode newMode) {

    }

    /**
     * Fling and scroll share one signature (both MotionEvents, the distances and a Direction), so
     * a subclass that overrides each can route them to one handler.
     */
    public void onFlingMoving(int cellIndex, MotionEvent event1, MotionEvent event2, float distanceX, float distanceY, Direction direction) {

    }

    @Override
    public void onScrollMoving(int cellIndex, MotionEvent event1, MotionEvent event2, float distanceX, float distanceY, Direction direction) {

    }

    /**
     * Begin and end carry a total zoom count, while onEZooming carries a zoom index and a ratio.
     */
    @Override
    public void onEZoomBegin(int cellIndex, int totalZoomCount) {

    }

    @Override
    public void onEZooming(int cellIndex, int zoomIndex, float zoomRatio) {

    }

    @Override
    public void onEZoomEnd(int cellIndex, int totalZoomCount) {

    }

    @Override
    public void onDoingSitPosition(int cellIndex,float x,float y){

    }

    @Override
    public void onStartSitPosition(int cellIndex,float x,float y){

    }

    @Override
    public void onStopSitPosition(int cellIndex,float x,float y){

    }

    /**
     * The fisheye click passes a point, the move callbacks pass float values named start, offset
     * and stop ratios, and zoom passes a scale; all of them are ignored here.
     */
    @Override
    public void onFishEyeWindowUserClick(int cellIndex, float pointX, float pointY) {

    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int cellIndex, float startRatioX, float startRatioY) {

    }

    @Override
    public void onFishEyeWindowUserMoving(int cellIndex, float RatioOffsetX, float RatioOffsetY) {

    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int cellIndex, float stopRatioX, float stopRatioY) {

    }

    @Override
    public void onFishEyeZoomBegin(int cellIndex) {

    }

    @Override
    public void onFishEyeZoomEnd(int cellIndex) {

    }

    @Override
    public void onFishEyeZooming(int cellIndex, float scale) {

    }
}
