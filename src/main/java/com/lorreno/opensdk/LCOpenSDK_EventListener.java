package com.lorreno.opensdk;

import com.lorreno.opensdk.media.IPlayerListener;

/**
 * 事件监听器（播放，下载，文件播放等事件统一）
 * 业务方实现LCOpenSDK_EventListener类监听播放事件
 *
 */
public class LCOpenSDK_EventListener implements IPlayerListener {

    /**
     * 缩放类型
     */
    public enum ZoomType {
        /**
         * These values are passed to onZoomEnd to say whether the zoom enlarged or reduced the
         * view.
         */
        ZOOM_IN,
        ZOOM_OUT
    }

    /**
     * 滑动手势的方向
     */
    public enum Direction {
        /**
         * These values name the swipe direction passed to the slip and long-press callbacks. They
         * include the four diagonals.
         */
        Up,
        Down,
        Left,
        Right,
        Left_up,
        Left_down,
        Right_up,
        Right_down
    }

    /**
     * 播放器创建完成后会调用此接口
     *
     * @param createSeq
     */
    @Override
    public void onPlayerCreateFinish(int createSeq) {

    }

    /**
     * 码流创建完成回调
     *
     * @param createSeq
     * @param streamMediaId （码流标识）
     */
    @Override
    public void onMediaStreamCreateFinish(int createSeq, long streamMediaId) {

    }

    /**
     * 获取请求信息
     *
     * @param createSeq
     * @param requestJsonString （请求信息）
     * @param type （请求类型）
     * @return 请求处理结果
     */
    @Override
    public String onRequest(int createSeq, String requestJsonString, int type) {
        // This default handles no request and answers with an empty string. A subclass that needs
        // to serve requests must override it.
        return "";
    }

    /**
     * 播放或下载结果回调
     *
     * @param createSeq
     * @param message （当前状态信息）
     * @param code  （状态码）
     */
    @Override
    public void onPlayerResult(int createSeq, String message, int code) {

    }

    /**
     * 网络断开
     *
     * @param localSeq
     */
    @Override
    public void onNetworkDisconnected(int localSeq) {

    }

    /**
     * 智能信息回调
     *
     * @param createSeq
     * @param utc
     * @param esInfo
     * @param packData
     * @param frameIndex
     * @param dataIndex
     */
    @Override
    public void onIVSInfo(int createSeq, String utc, byte[] esInfo, long packData, long frameIndex, long dataIndex) {

    }

    /**
     * 获取播放时间回调
     *
     * @param createSeq
     * @param time
     */
    @Override
    public void onPlayerTime(int createSeq, long time) {

    }

    /**
     * 分辨率变化回调
     *
     * @param localSeq
     * @param width （视频宽度）
     * @param height（视频高度）
     */
    @Override
    public void onResolutionChanged(int localSeq, int width, int height) {

    }

    /**
     * 视频切换
     *
     * @param localSeq
     * @param fileName （文件名）
     */
    @Override
    public void onPlaybackFileChanged(int localSeq, String fileName) {

    }

    /**
     * 播放时间回调
     *
     * @param createSeq
     * @param utc
     * @param stamp
     * @param frameLen
     */
    @Override
    public void onPlayerTimeAndStamp(int createSeq, String utc, long stamp, long frameLen) {

    }

    /**
     * 音频时间回调
     *
     * @param createSeq
     * @param utc
     * @param stamp
     * @param frameLen
     */
    @Override
    public void onAudioTimeAndStamp(int createSeq, String utc, long stamp, long frameLen) {

    }

    /**
     * 视频文件的开始、结束时间
     *
     * @param createSeq
     * @param tBegin (开始时间)
     * @param tEnd（结束时间）
     */
    @Override
    public void onFileTime(int createSeq, long tBegin, long tEnd) {

    }

    /**
     * 播放开始
     *
     * @param localSeq
     */
    @Override
    public void onPlayBegan(int localSeq) {

    }

    /**
     * 播放结束
     *
     * @param localSeq
     */
    @Override
    public void onPlayFinished(int localSeq) {

    }

    /**
     * 状态回调
     *
     * @param createSeq
     * @param status (状态)
     */
    @Override
    public void onProgressStatus(int createSeq, String status) {

    }

    /**
     * 录制停止
     *
     * @param localSeq
     * @param utc
     */
    @Override
    public void onRecordStop(int localSeq, int utc) {

    }

    /**
     * 接收数据
     *
     * @param localSeq
     * @param dataSeqNO
     */
    @Override
    public void onReceiveData(int localSeq, int dataSeqNO) {

    }

    /**
     * 码流数据回调
     *
     * @param localSeq
     * @param data   (码流数据)
     * @param len    (数据长度)
     */
    @Override
    public void onStreamCallback(int localSeq, byte[] data, int len) {

    }

    /**
     * 播放器内部日志输出
     *
     * @param localSeq
     * @param status  (信息)
     */
    @Override
    public void onStreamLogInfo(int localSeq, String status) {

    }

    /**
     * 传输检测信息
     *
     * @param localSeq
     * @param code (状态码)
     * @param Error
     */
    @Override
    public void onTransportDetectInfo(int localSeq, int code, int Error) {

    }

    /**
     * 视频帧丢失
     *
     * @param createSeq
     */
    @Override
    public void onFrameLost(int createSeq) {

    }

    /**
     * 文件损坏
     *
     * @param localSeq
     */
    @Override
    public void onBadFile(int localSeq) {

    }

    /**
     * 码流类型变化
     *
     * @param createSeq
     * @param type
     * @param formCodeStream (之前的码流类型)
     * @param nowCodeStream (现在使用的码流类型)
     */
    @Override
    public void onStreamTypeChange(int createSeq, int type, int formCodeStream, int nowCodeStream) {

    }

    /**
     * 码流地址回调
     *
     * @param localSeq
     * @param recordArr
     * @param dataLen
     */
    @Override
    public void onStreamUrl(int localSeq, String recordArr, int dataLen) {

    }

    /**
     * 单击播放窗口的回调事件
     *
     * @param createSeq       (播放窗口ID，区分不同播放窗口用)
     * @param touchDownXRatio (在播放窗口上Touch Down事件的X坐标比例，浮点数)
     * @param touchDownYRatio (在播放窗口上Touch Down事件的Y坐标比例，浮点数)
     */
    public void onControlClick(int createSeq, float touchDownXRatio, float touchDownYRatio) {

    }

    /**
     * 双击播放窗口的回调事件
     *
     * @param createSeq       (播放窗口ID，区分不同播放窗口用)
     * @param touchDownXRatio (在播放窗口上Touch Down事件的X坐标比例，浮点数)
     * @param touchDownYRatio (在播放窗口上Touch Down事件的Y坐标比例，浮点数)
     */
    public void onWindowDBClick(int createSeq, float touchDownXRatio, float touchDownYRatio) {

    }

    /**
     * 开始进行滑动事件回调
     *
     * @param createSeq       (播放窗口ID，区分不同播放窗口用)
     * @param touchDownXRatio (在播放窗口上Touch Down事件的X坐标比例，浮点数)
     * @param touchDownYRatio (在播放窗口上Touch Down事件的Y坐标比例，浮点数)
     * @return 返回true, 表示用户处理此手势
     */
    public boolean onSlipBegin(int createSeq, Direction direction, float touchDownXRatio, float touchDownYRatio) {
        // The default return value of true claims the gesture for the caller. Override this to
        // return false when the swipe should not be treated as handled here.
        return true;
    }


    /**
     * 滑动过程中回调
     *
     * @param createSeq       (播放窗口ID，区分不同播放窗口用)
     * @param touchDownX      (手指开始按下的X点坐标)
     * @param touchDownY      (手指开始按下的Y点坐标)
     * @param touchCurX       (手指滑动后到达的当前X点坐标)
     * @param touchCurY       (手指滑动后到达的当前Y点坐标)
     */
    public void onSlipping(int createSeq, Direction direction, float touchDownX, float touchDownY, float touchCurX, float touchCurY) {

    }


    /**
     * 滑动结束
     *
     * @param createSeq       (播放窗口ID，区分不同播放窗口用)
     * @param upXRatio        (手指离开时抬起的X坐标比例，浮点数)
     * @param upYRatio        (手指离开时抬起的Y坐标比例，浮点数)
     */
    public void onSlipEnd(int createSeq, Direction direction, float upXRatio, float upYRatio) {

    }


    /**
     * 播放窗口的长按开始事件
     *
     * @param createSeq       (播放窗口ID，区分不同播放窗口用)
     * @param touchDownXRatio (在播放窗口上Touch Down事件的X坐标比例，浮点数)
     * @param touchDownYRatio (在播放窗口上Touch Down事件的Y坐标比例，浮点数)
     */
    public void onWindowLongPressBegin(int createSeq, Direction direction, float touchDownXRatio, float touchDownYRatio) {

    }


    /**
     * 长按结束回调事件
     *
     * @param createSeq (播放窗口ID，区分不同播放窗口用)
     */
    public void onWindowLongPressEnd(int createSeq) {

    }

    /**
     * 开始进行缩放事件
     *
     * @param createSeq (播放窗口ID，区分不同播放窗口用)
     */
    public void onZoomBegin(int createSeq) {

    }


    /**
     * 缩放过程中回调
     *
     * @param createSeq (播放窗口ID，区分不同播放窗口用)
     * @param currentScaleFactor (当前的缩放因子)
     */
    public void onZooming(int createSeq, float currentScaleFactor) {

    }


    /**
     * 缩放结束
     *
     * @param createSeq (播放窗口ID，区分不同播放窗口用)
     * @param  type (缩放类型, ZOOM_IN 放大, ZOOM_OUT 缩小)
     */
    public void onZoomEnd(int createSeq, ZoomType type) {

    }
}
