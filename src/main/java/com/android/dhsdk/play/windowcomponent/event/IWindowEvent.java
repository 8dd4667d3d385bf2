/*
 * Callback interface through which the play window components report events to one implementation.
 * The events cover cell window lifecycle, page changes, recycler view mode and data resets, taps,
 * long presses and window moves, zoom, translate and fish-eye gestures, PTZ control, IVS data,
 * custom messages and snapshots. Windows are identified by int indexes, except where a CellWindow,
 * PageWindow, DHPlayerRecyclerView or PlayerWindowInfo is passed directly. Two methods return a
 * boolean to the caller, onWindowDBClick and onMoveWindowEnd, and setScrollEnable takes a flag in
 * rather than reporting an event.
 */
package com.android.dhsdk.play.windowcomponent.event;

import android.view.MotionEvent;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PageWindow;

import java.util.List;

/**
 * Methods run from cell, page and list events through default-view clicks to notification
 * callbacks such as zoom and PTZ.
 */
public interface IWindowEvent {

    // ----------------------- CellWindow事件 ---------------------------------

    // 窗口进入屏幕
    void onCellWindowAttachedToWindow(CellWindow cellWindow);

    // 窗口离开屏幕
    void onCellWindowDetachedFromWindow(CellWindow cellWindow);

    /**
     * Unbound passes only the cell; Bound also passes the PlayerWindowInfo now attached to it.
     */
    void onCellWindowUnbound(CellWindow cellWindow);

    void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo PlayerWindowInfo);

    /**
     * Takes only the CellWindow, with no window info or index.
     */
    void onCellWindowCreated(CellWindow cellWindow);

    /**
     * The final on these parameters does not bind implementations; Java lets an overriding method
     * drop it.
     */
    void onCellWindowModeChanged(int winIndex, final CellWindowMode oldMode, final CellWindowMode newMode);

    /**
     * Takes only the CellWindow; no background value is passed.
     */
    void onCellWindowShowBG(CellWindow cellWindow);

    /* 子Window创建完成 */
    void onChildCellPlayWindowAdded(CellPlayWindow cellPlayWindow);


    // ----------------------- PageWindow事件 ---------------------------------
    // PageWindow 创建完成，会创建空窗口
    void onEmptyPageWindowCreated(PageWindow pageWindow);

    /* 页数改变时回调*/
    void onPageChange(final int curPage, final int prePage, final int changeSrc);


    // ----------------------- DHPlayerRecyclerView事件 ---------------------------------
    // DHPlayerRecyclerView 初始化完成
    void onPlayWindowInitialized(PlayWindowMode windowMode, DHPlayerRecyclerView playWindow);
    /*当前窗口模式 if mode changed*/
    void onPlayWindowModeChange(PlayWindowMode mode, DHPlayerRecyclerView playWindow);
    // 交换了原始数据源
    void onResetWindowInfoList(List<PlayerWindowInfo> windowInfoList, boolean autoSelected, int index, int appendedCount);

    /** 滑动媒体窗口 */
    void onSwapTargetWindow(int index);
    /** 轨迹交换 */
    void onSwapCell(int start, int end);
    /** 是否用滑动到底 */
    void onNoMorePage(boolean noMorePage);
    /** 分屏模式切换 */
    void onSplitNumber(int splitNumber, int currentPage, int preSplitNumber, int prePage);

    /** 是否允许滑动 */
    void setScrollEnable(boolean isEnable);

    /**
     * 开始滑动
     *
     * @param e  沿Y轴滑动时，e 仅仅表示起始位置
     **/
    void onScrollMoving(int index, MotionEvent e, MotionEvent e1, float distanceX, float distanceY, Direction direction);



    // ----------------------- WinHelperView事件 ---------------------------------
    // ----------------------- 默认视图事件 ---------------------------------
     void onControlClick(int winIndex, ControlType type);

    /**
     * 选中窗口
     */
    void onWindowSelected(int winIndex);
    /**
     *  取消选中
     */
    void onWindowUnselected(int winIndex);

    /**
     *  win焦点变换
     */
    void onSelectWinIndexChange(int unSelectIndex, int selectIndex);

    /**
     * 是否处理双击事件
     *
     * @return true:不处理后续事件; false:处理后续事件
     */
    boolean onWindowDBClick(int index, int windowState);

    /**
     * 长按窗口
     * @param winIndex 窗口index
     * @param longPressAtList 长按事件是否出现在列表内
     */
    void onWindowLongPress(int winIndex, boolean longPressAtList);

    /** 开始移动窗口*/
    void onMoveWindowBegin(int winIndex);

    /** 正在移动窗口*/
    void onMovingWindow(final int winIndex, final float x, final float y);

    /** 结束移动窗口  返回值 true：结束窗口会翻页  false:结束窗口不翻页*/
    boolean onMoveWindowEnd(int winIndex);


    // ----------------------- 通知协议事件 ---------------------------------

    /** 双击/还原 事件会传出当前位置原有尺寸 */
    void onResumeWindow(int winIndex, int width, int height);

    /** 双击/放大 事件会传出变换窗口的位置尺寸信息 */
    void onMaxWindow(int winIndex, int width, int height);
    /**
     * 传出缩放大小， 当尺寸大于原始尺寸时为放大，小于原始尺寸为缩小
     * 当大小等于原始尺寸时，等同于 {@link #onResumeWindow(int, int, int)}
     */
    void onEZooming(int index, int startOriginUnScaleType, float scaleDegree );
    /**
     * onEZoomBegin and onEZoomEnd carry only the index and startOriginUnScaleType; the scale value
     * arrives only through onEZooming.
     */
    void onEZoomBegin(int index, int startOriginUnScaleType);
    void onEZoomEnd(int index, int startOriginUnScaleType);

    /**
     * onTranslating and onTranslateBegin pass transX and transY, but onTranslateEnd passes
     * neither, so an implementation that wants the final offset has to keep the last values from
     * onTranslating.
     */
    void onTranslating(int index, int startOriginUnScaleType, float transX, float transY);
    void onTranslateBegin(int index, int startOriginUnScaleType, float transX, float transY);
    void onTranslateEnd(int index, int startOriginUnScaleType);

    /**
     * All four fish-eye pointer callbacks, click included, share the (index, x, y) signature.
     */
    void onFishEyeWindowUserMoving(int index, float x, float y);
    void onFishEyeWindowUserClick(int index, float x, float y);
    void onFishEyeWindowUserMoveBegin(int index, float x, float y);
    void onFishEyeWindowUserMoveEnd(int index, float x, float y);
    /**
     * Fish-eye zoom begin and end take only the index; onFishEyeZooming adds a float named
     * splitMode.
     */
    void onFishEyeZoomBegin(int index);
    void onFishEyeZoomEnd(int index);
    void onFishEyeZooming(int index, float splitMode);

    /** 普通模式下Touch事件 */
    void onTouch(int winIndex, MotionEvent e);
    /** 开始行守 */
    void onStartSitPosition(int winIndex, float startX, float startY);
    /** 行守中 */
    void onDoingSitPosition(int winIndex, float startX, float startY);
    /** 结束行守 */
    void onStopSitPosition(int winIndex, float startX, float startY);
    // Ptz缩放
    void onPTZZooming(int winIndex, float value, PtzOperation ptzOpt, PtzZoomState state);
    /** Ptz控制 */
    void onPTZControl(int winIndex, PtzOperation ptzOp, boolean start, boolean stop);
    /** IVS 信息相关 */
    void onIVSInfo(int winIndex, int messageID, String chType, byte[] ivsBuffers, long hasProcessFrameCounts, long hasProcessTimesMSec, long reserved);
    /** 自定义信息 (用来传递一些临时数据) */
    void onCustomMessage(int winIndex, int messageType, CustomMessage message);
    /** 截屏回调 */
    void onSavedScreenSnapshot(int winIndex, int errorCode, String snapFilePath);
    /**
     * Receives a click count with the index; unlike onWindowDBClick it returns nothing, so it
     * cannot stop later handling.
     */
    void onClick(int winIndex, int clickCount);
    /**
     * Passes the PlayerWindowInfo itself, with no window index.
     */
    void onPlayInfoBeanChange(PlayerWindowInfo playerWindowInfo);

    /**
     * Takes source and destination indexes, the same int pair shape as onSwapCell.
     */
    void swapWindow(int fromIndex, int toIndex);

}
