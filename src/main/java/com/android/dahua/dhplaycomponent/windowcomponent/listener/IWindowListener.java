/*
 * Defines the callbacks a window container sends upward, adding its own events to the two inner
 * media and operation listener interfaces. Surface creation and change come first, then gesture
 * events: long press, sub-window translate, fling and slip, PTZ, electronic and fisheye zoom.
 * Paging and per-window playback and stream events follow. Boolean results report whether the
 * receiver handled the event.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.playManagerInner.IMediaPlayListenerInner;
import com.android.dahua.dhplaycomponent.playManagerInner.IOperationListenerInner;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dhsdk.play.windowcomponent.entity.ZoomType;
import com.android.dhsdk.play.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

public interface IWindowListener extends IMediaPlayListenerInner, IOperationListenerInner {

    /**
     * Surface已创建
     *
     * @param cellwindow 当前的CellPlayWindow
     * @param index      当前的窗口索引
     * @summary 当surface创建完成，会回调一次
     */
    void onSurfaceCreated(CellWindow cellwindow, int index);

    /**
     * Surface改变
     *
     * @param cellwindow 当前的CellWindow
     * @param index      当前的窗口索引
     * @summary 当surface的大小发生改变时，会回调一次。
     */
    void onSurfaceChanged(CellWindow cellwindow, int index);

    /**
     * 长按操作开始
     *
     * @param direction 当前坐标位置
     * @return true执行了相应操作，false未处理该事件
     */
    boolean onWindowLongPressBegin(int subWinIndex, Direction direction);

    /**
     * 长按操作中
     *
     * @param direction 当前坐标位置
     * @return true执行了相应操作，false未处理该事件
     */
    boolean onWindowLongPressing(int subWinIndex, Direction direction);

    /**
     * 长按操作结束
     *
     * @param direction 当前坐标位置
     * @return true执行了相应操作，false未处理该事件
     */
    boolean onWindowLongPressEnd(int subWinIndex, Direction direction);

    /**
     * 当前已被长按
     *
     * @return true是否被响应
     */
    boolean onWindowLongPressed(int subWinIndex);

    /**
     * 取消选中事件
     */
    void onWindowUnSelected(int subWinIndex);

    /**
     * 开始移动子窗口
     */
    boolean onTranslateBegin(int index);

    /**
     * 正在移动子窗口
     */
    void onTranslate(int index, float x, float y);

    /**
     * 结束移动窗口
     */
    boolean onTranslateEnd(int index);

    /**
     * 发生了某事件
     */
    boolean onEvent(EventType eventType, String param1, String param2);

    /**
     * 方向事件
     */
    boolean onDirectionEvent(Direction dir);

    /**
     * 滑动操作
     */
    boolean onFlingMoveing(int index, MotionEvent downMotion, MotionEvent upMotion, float xVelocity, float yVelocity, Direction dir);

    /**
     * 代理开始处理滑动事件
     */
    void onSlippingBegin(Direction dir);

    /**
     * 代理结束滑动事件
     */
    void onSlippingEnd(Direction dir);


    /**
     * PTZ zoom reports begin, then repeated onPTZZooming calls with a step factor s, then an end
     * carrying a ZoomType; all are keyed by sub-window index.
     */
    void onPTZZoomBegin(int subWinIndex);

    void onPTZZoomEnd(int subWinIndex, ZoomType zoomType);

    void onPTZZooming(int subWinIndex, float s);

    /**
     * Electronic zoom follows the same begin, zooming, end order as PTZ zoom, but its end callback
     * carries no ZoomType.
     */
    void onEZoomBegin(int subWinIndex);

    void onEZoomEnd(int subWinIndex);

    void onEZooming(int subWinIndex, float s);

    /**
     * Fisheye zoom has only an end callback, which reports the resulting ZoomType.
     */
    void onFishEyeZoomEnd(int subWinIndex, ZoomType zoomType);

    /**
     * onBeforePageChange is called before a page switch; onNoMorePage reports that paging hit a
     * limit, with isLastPage telling which end.
     */
    void onBeforePageChange();

    void onNoMorePage(boolean isLastPage);

    /**
     * Each playback and stream callback from here down identifies the cell by its window index.
     */
    void onBadFile(int winIndex);

    void onFrameLost(int winIndex);

    void onHowling(int winIndex, String url, int howlingType);

    void onNetworkDisconnected(int winIndex);

    void onPlayFinished(int winIndex);

    void onPlayReady(int winIndex);

    void onPlayerCreateFinish(int winIndex);

    /**
     * The result code is a String here, while resultSource is a separate int.
     */
    void onPlayerResult(int winIndex, String code, int resultSource);

    /**
     * Time arrives either as a Time object with a stream flag, or as a string plus base and
     * current long values.
     */
    void onPlayerTime(int winIndex, Time time, int streamFlag);

    void onPlayerTimeAndStamp(int winIndex, String strTime, long baseTime, long currentTime);

    void onRecordStop(int winIndex, int result);

    void onStreamPlayed(int winIndex);

    void onStreamStartRequest(int winIndex);

    /**
     * Overload of onStreamStartRequest that also passes the requested stream type.
     */
    void onStreamStartRequest(int winIndex, int streamType);

    /**
     * Reports a stream type change together with its reason and bitrate as raw ints.
     */
    void onStreamTypeChange(int winIndex, int type, int reason, int bitrate);

    void onTransportDetectInfo(int winIndex, int status, int sendRate);

}
