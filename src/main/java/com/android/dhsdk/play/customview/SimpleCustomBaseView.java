/*
 * Gives simple custom overlay views empty defaults for the window and media playback events, so a
 * subclass overrides only the callbacks it needs. The base does implement sizing and placement. It
 * remembers the cell window and window info it is bound to, and turns the cells-per-page count and
 * the cell window mode into a scale. It records that scale through onScaleChange as a pending
 * resize. show attaches the view to the container chosen by getCustomViewType and then replays the
 * pending scale, while checkWinIndexHit lets subclasses ignore events aimed at other windows.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.view.MotionEvent;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.playManagerInner.IMediaPlayEvent;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PageWindow;

import java.util.List;

/**
 * 功能描述：功能简单的自定义组件抽象模板
 */
public abstract class SimpleCustomBaseView extends CustomBaseView implements IWindowEvent, IMediaPlayEvent {

    /**
     * Set in onCellWindowBound. Until then show cannot attach cell or surface views, and the scale
     * uses only the recorded mode.
     */
    private CellWindow cellWindow;

    /**
     * A value of -1 means no scale has been recorded yet, so the first onAdded or
     * onPlayWindowModeChange always computes one. After that, these callbacks and onPageChange
     * skip the work while the cells-per-page count stays the same.
     */
    private int lastPageCellNumber = -1;

    // 自定义组件尺寸是否需要改变
    protected boolean needChangeSize = false;

    /**
     * The scale last passed to onScaleChange; show replays it while a resize is pending.
     */
    protected float lastScale = 1f;

    /**
     * The mode from the last onCellWindowModeChanged, used only when the cell window reports no
     * mode of its own.
     */
    private CellWindowMode curCellWindowMode = CellWindowMode.Normal;

    public SimpleCustomBaseView(Context context) {
        super(context);
    }

    @Override
    public void onCellWindowCreated(CellWindow cellWindow) {
        // do nothing
    }

    @Override
    public void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo playerWindowInfo) {
        // show and checkWinIndexHit both need these values; before this runs, an unbound view
        // matches no window index.
        this.playerWindowInfo = playerWindowInfo;
        this.cellWindow = cellWindow;
    }

    @Override
    public void onCellWindowUnbound(CellWindow cellWindow) {
        // do nothing
    }

    @Override
    public void onCellWindowAttachedToWindow(CellWindow cellWindow) {
        // do nothing
    }

    @Override
    public void onCellWindowDetachedFromWindow(CellWindow cellWindow) {
        // do nothing
    }

    @Override
    public void onCellWindowShowBG(CellWindow cellWindow) {
        // do nothing
    }

    @Override
    public void onCellWindowModeChanged(int winIndex, CellWindowMode fromMode, CellWindowMode toMode) {
        // 这里记录新的窗口模式
        this.curCellWindowMode = toMode;
        // Unlike the other triggers, a mode change always recomputes the scale, even when the
        // cells-per-page count is unchanged, because the mode alone can change the result.
        int currentPageCellNumber = getPageCellNumber();
        onScaleChange(getScaleByPageCellNumber(currentPageCellNumber), currentPageCellNumber, false, false);
    }

    @Override
    public void onPageChange(int pageSize, int selectedIndex, int totalPages) {
        int currentPageCellNumber = getPageCellNumber();
        // Only page results with one or two pages are acted on. If the cells-per-page count is
        // unchanged, the pending-resize flag is cleared instead of recording a new scale.
        if (totalPages == 1 || totalPages == 2) {
            if (lastPageCellNumber != -1 && lastPageCellNumber == currentPageCellNumber) {
                needChangeSize = false;
                return;
            }
            onScaleChange(getScaleByPageCellNumber(currentPageCellNumber), currentPageCellNumber, false, false);
        }
    }

    @Override
    public void onNoMorePage(boolean isBackTrip) {
        // do nothing
    }

    @Override
    public void onPlayWindowInitialized(PlayWindowMode playWindowModel, DHPlayerRecyclerView recyclerView) {
        // do nothing
    }

    @Override
    public void onPlayWindowModeChange(PlayWindowMode playWindowModel, DHPlayerRecyclerView recyclerView) {
        int currentPageCellNumber = getPageCellNumber();
        // This is the same unchanged-count check as onPageChange, but it applies whatever the
        // number of pages.
        if (lastPageCellNumber != -1 && lastPageCellNumber == currentPageCellNumber) {
            needChangeSize = false;
            return;
        }
        onScaleChange(getScaleByPageCellNumber(currentPageCellNumber), currentPageCellNumber, false, false);
    }

    @Override
    public void onCustomMessage(int winIndex, int what, CustomMessage customMessage) {
        // do nothing
    }

    /**
     * The null default matches none of the three types tested in show, so show attaches no such
     * view; subclasses return a real type to be placed.
     */
    @Override
    public CustomViewType getCustomViewType() {
        // 重写此方法用于创建不同类型的自定义组件
        return null;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public void onReceiveData(int winIndex, int playFlag, int codeStre) {

    }

    @Override
    public void onProgressStatus(int winIndex, int codeStre, String tag) {
    }

    // 子窗口匹配 playFlag 为 1，主窗口匹配 playFlag 为 0
    public boolean checkWinIndexHit(int winIndex, int playFlag) {
        // Without bound window info nothing matches. A child view matches only play flag 1 and a
        // main view only play flag 0, both with the bound window index. For example, a child view
        // bound to window 2 gets false for (2, 0) and true for (2, 1).
        if (playerWindowInfo == null) {
            return false;
        }
        if (isChild) {
            if (winIndex == playerWindowInfo.getWinIndex() && playFlag == 1) {
                return true;
            }
            return false;
        } else {
            if (winIndex == playerWindowInfo.getWinIndex() && playFlag == 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * This variant checks the index only, for events that carry no play flag, so it matches main
     * and child views alike.
     */
    public boolean checkWinIndexHit(int winIndex) {
        if (playerWindowInfo == null) {
            return false;
        }
        return winIndex == playerWindowInfo.getWinIndex();
    }

    /**
     * A hook with an empty default; PlayFailedCustomView overrides it to show its overlay on
     * failure statuses.
     */
    public void onPlayStatusCallback(int winIndex, int playFlag, PlayStatusType playStatus) {
        // do nothing
    }

    @Override
    public void onScaleChange(float scale, int pageSize, boolean realScale, boolean startTask) {
        // Only marks a resize as pending and stores the scale and cell count; subclasses apply the
        // actual size change.
        needChangeSize = true;
        lastScale = scale;
        // The stored count is what onAdded, onPageChange and onPlayWindowModeChange compare
        // against to skip unchanged layouts.
        lastPageCellNumber = pageSize;
    }

    @Override
    public void onSwapCell(int indexFrom, int index) {
        // do nothing
    }

    @Override
    public void onChildCellPlayWindowAdded(CellPlayWindow cellPlayWindow) {
    }

    /**
     * The default does nothing. PlayFailedCustomView overrides it and passes the second argument
     * to checkWinIndexHit as the play flag.
     */
    @Override
    public void onRequestPlay(int winIndex, int playStatus) {
        // do nothing
    }

    @Override
    public void onPlayBegan(int winIndex, int playStatus, PlayerWindowInfo playerWindowInfo) {
        // do nothing
    }

    @Override
    public void onShowPlayView(int winIndex, int playStatus) {
        // do nothing
    }

    @Override
    public void onRecordBegin(int winIndex) {
        // do nothing
    }

    @Override
    public void onRecordEnd(int winIndex, String recordPath[]) {
        // do nothing
    }

    @Override
    public void onSnapshotBegin(int winIndex) {
        // do nothing
    }

    @Override
    public void onWindowLongPress(int winIndex, boolean isPlaying) {
        // do nothing
    }

    @Override
    public void onWindowSelected(int winIndex) {
        // do nothing
    }

    @Override
    public void onWindowUnselected(int winIndex) {
        // do nothing
    }

    /**
     * The default answer is false, and no state is read or changed.
     */
    @Override
    public boolean onWindowDBClick(int winIndex, int windowState) {
        return false;
    }

    @Override
    public void setScrollEnable(boolean enable) {
        // do nothing
    }

    @Override
    public void onClick(int winIndex, int playStatus) {
        // do nothing
    }

    @Override
    public void onTouch(int winIndex, MotionEvent motionEvent) {
        // do nothing
    }

    @Override
    public void onDoingSitPosition(int winIndex, float startX, float startY) {
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float startX, float startY) {
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float distanceX, float distanceY) {
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float distanceX, float distanceY) {
    }

    @Override
    public void onStartSitPosition(int winIndex, float startX, float startY) {
    }

    @Override
    public void onStopSitPosition(int winIndex, float startX, float startY) {
    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {
    }

    @Override
    public void onFishEyeZooming(int winIndex, float scale) {
    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float startX, float startY) {
    }

    @Override
    public void onEZoomBegin(int winIndex, int playStatus) {
    }

    @Override
    public void onEZooming(int winIndex, int playStatus, float scale) {
    }

    @Override
    public void onEZoomEnd(int winIndex, int playStatus) {
    }

    @Override
    public void onPTZZooming(int winIndex, float diff, PtzOperation ptzOperation, PtzZoomState ptzZoomState) {
    }

    @Override
    public void onPTZControl(int winIndex, PtzOperation ptzOperation, boolean startPTZ, boolean stopPTZ) {
    }

    @Override
    public void onControlClick(int winIndex, ControlType controlType) {
    }

    @Override
    public void onMoveWindowBegin(int winIndex) {
    }

    @Override
    public void onMovingWindow(int winIndex, float movingX, float movingY) {
    }

    /**
     * The default answer is false, and no state is read or changed.
     */
    @Override
    public boolean onMoveWindowEnd(int winIndex) {
        return false;
    }

    @Override
    public void onSwapTargetWindow(int winIndex) {
    }

    @Override
    public void onTalkStart(int winIndex) {
    }

    @Override
    public void onTalkStop(int winIndex) {
    }

    @Override
    public void onMaxWindow(int winIndex, int playStatus, int layout) {
    }

    @Override
    public void onResumeWindow(int winIndex, int playStatus, int layout) {
    }

    @Override
    public void onSelectWinIndexChange(int winIndex, int index) {
    }

    @Override
    public void onSplitNumber(int winIndex, int rows, int columns, int splitNum) {
    }

    @Override
    public void onTranslateBegin(int winIndex, int playStatus, float translateX, float translateY) {
    }

    @Override
    public void onTranslating(int winIndex, int playStatus, float translateX, float translateY) {
    }

    @Override
    public void onTranslateEnd(int winIndex, int playStatus) {
    }

    @Override
    public void onScrollMoving(int winIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {
    }

    @Override
    public void onPlayInfoBeanChange(PlayerWindowInfo playerWindowInfo) {
    }

    @Override
    public void swapWindow(int from, int to) {
    }

    @Override
    public void onPlayerTime(int winIndex, int playerStatus, long totalSeconds, PlayerWindowInfo playerWindowInfo) {
    }

    @Override
    public void onPlayerTimeAndStamp(int winIndex, int playerStatus, String timeStamp, long totalSeconds, long milliSeconds, PlayerWindowInfo playerWindowInfo) {
    }

    @Override
    public void onResolutionChanged(int winIndex, int playerStatus, int w, int h, PlayerWindowInfo playerWindowInfo) {
    }

    @Override
    public void onStreamChanged(int cameraIndex, int channelIndex, boolean isHeif) {
    }

    @Override
    public void onIVSInfo(int winIndex, int streamType, String channelPort, byte[] metaData, long extraSize, long metaSize, long timeStamp) {

    }

    @Override
    public void onPlayerResult(int winIndex, int playerStatus, String etag, int type, PlayerWindowInfo playerWindowInfo) {
    }

    @Override
    public void onFileTime(int cameraIndex, int channelIndex, long etag, long tByte, PlayerWindowInfo playerWindowInfo) {
    }

    @Override
    public void onSavedScreenSnapshot(int winIndex, int type, String path) {
    }

    @Override
    public void onPlaybackFileChanged(int playCount, int fileCount, String filePath) {
    }

    @Override
    public void onPlayerCreateFinish(int cameraIndex, int channelIndex) {
    }

    @Override
    public void onSnapshotEnd(int cameraIndex, String filePath, boolean state) {
    }

    @Override
    public void onPlayPause(int cameraIndex, int channelIndex) {
    }

    @Override
    public void onPlayBackFinished(int cameraIndex, int channelIndex) {
    }

    @Override
    public void onRequestSeek(int cameraIndex) {
    }

    @Override
    public void onPlayResume(int cameraIndex, int channelIndex) {
    }

    /**
     * The default answer is null, and no state is read or changed.
     */
    @Override
    public String onRequest(int winIndex, int requestType, String url, int winIndex2) {
        return null;
    }

    @Override
    public void onResetWindowInfoList(List<PlayerWindowInfo> playerWindowInfos, boolean skipSome, int winIndexStart, int winIndexEnd) {
    }

    @Override
    public void onNetworkDisconnected(int winIndex, int state) {
    }

    @Override
    public void onStreamTypeChange(int winIndex, int mainType, int subType, int playState, int streamType) {
    }

    @Override
    public void onBadFile(int winIndex, int playState) {
    }

    /**
     * An empty default that subclasses may override, like the one that follows it.
     */
    public void onStreamUrl(int winIndex, int streamType, String url, int streamSource) {
        // do nothing
    }

    public void onRequestStop(int winIndex, int streamType, boolean stopAbnormal) {
        // do nothing
    }

    @Override
    public void onStreamLogInfo(int winIndex, int streamSource, String logInfo) {
        // do nothing
    }

    @Override
    public void onTransportDetectInfo(int winIndex, int transportType, int detectMode, int transportState) {

    }

    @Override
    public void onEmptyPageWindowCreated(PageWindow pageWindow) {
        // do nothing
    }

    @Override
    public void onAdded() {
        super.onAdded();
        // The scale is computed only when the cells-per-page count differs from the last recorded
        // one. This is the only call in the base that passes realScale as true.
        int currentPageCellNumber = getPageCellNumber();
        if (lastPageCellNumber != -1 && lastPageCellNumber == currentPageCellNumber) {
            needChangeSize = false;
            return;
        }
        onScaleChange(getScaleByPageCellNumber(currentPageCellNumber), currentPageCellNumber, true, false);
    }

    @Override
    public void show() {
        // The view is attached only when it has no parent, so repeated show calls do not add it
        // again. IN_PLAY_WINDOW goes through addPlayWindowCustomView, IN_CELL_WINDOW goes into the
        // cell window, and IN_SURFACE_WINDOW goes into the cell's child or main play window
        // depending on isChild.
        if (getParent() == null) {
            if (getCustomViewType() == CustomViewType.IN_PLAY_WINDOW) {
                addPlayWindowCustomView();
            }
            if (getCustomViewType() == CustomViewType.IN_CELL_WINDOW) {
                // If the view is not bound yet, or the needed play window is missing, this step
                // adds nothing and show carries on.
                if (cellWindow != null) {
                    cellWindow.addCustomView(this);
                }
            }
            if (getCustomViewType() == CustomViewType.IN_SURFACE_WINDOW) {
                if (cellWindow != null) {
                    if (isChild) {
                        if (cellWindow.getChildCellPlayWin() != null) {
                            cellWindow.getChildCellPlayWin().addCustomView(this);
                        }
                    } else {
                        if (cellWindow.getCellPlayWin() != null) {
                            cellWindow.getCellPlayWin().addCustomView(this);
                        }
                    }
                }
            }
        }
        // A resize recorded while the view was detached is replayed after attaching, using the
        // stored scale and cell count with startTask set to true.
        if (needChangeSize) {
            onScaleChange(lastScale, lastPageCellNumber, false, true);
        }
        super.show();
    }

    private float getScaleByPageCellNumber(int currentPageCellNumber) {
        float scale = 1;
        // Cells-per-page counts other than 1, 4, 9 and 16 keep the default scale of 1.
        switch (currentPageCellNumber) {
            case 1:
                scale = 1f;
                break;
            case 4:
                scale = 0.9f;
                break;
            case 9:
                scale = 0.6666667f;
                break;
            case 16:
                scale = 0.5f;
                break;
        }
        // 窗口模式，优先取单元窗口当前的模式
        CellWindowMode curMode = this.curCellWindowMode;
        // When the cell window has a current mode, it takes priority over the recorded one.
        if (cellWindow != null) {
            if (cellWindow.getCurCellWindowMode() != null) {
                curMode = cellWindow.getCurCellWindowMode();
            }
        }
        // 画中画的小窗口在分屏缩放基础上再缩小
        if ((isChild && curMode == CellWindowMode.PicInPic) || (!isChild && curMode == CellWindowMode.ReversePicInPic)) {
            // For example, with 4 cells the small picture-in-picture window gets 0.9 × 0.5833333 ≈
            // 0.525.
            scale = scale * 0.5833333f;
        } else if (curMode == CellWindowMode.TopBottom) {
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            if (getMeasuredWidth() > 0) {
                if ((getMeasuredWidth() / (float) width) > 0.9f) {
                    scale = 1.0f;
                } else {
                    scale = 0.9f;
                }
            }
        }
        return scale;
    }
}
