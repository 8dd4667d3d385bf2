/*
 * Receives the SDK's per-window player events and passes each one on to the listener that
 * PlayWindowManager currently holds. The listener is fetched from the manager on every call, so
 * replacing it takes effect for the next event. Most handlers call the base implementation first
 * and then log the event. Result and resolution events are also reported to performance tracking,
 * using the camera info the manager keeps for that window. The window id is passed through
 * unchanged, so the listener sees the same index the SDK used.
 */
package com.android.dahua.dhplaycomponent.windowcomponent;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.tracker.TrackUtil;
import com.lorreno.opensdk.LCOpenSDK_EventListener;

/**
 * SDK 底层事件回调，转发给PlayWindowManager的监听
 *
 */
public class PlayerWindowListener extends LCOpenSDK_EventListener{

    private final String TAG = PlayerWindowListener.class.getSimpleName();

    /**
     * Set once in the constructor. The manager supplies both the listener that every event is
     * forwarded to and the per-window camera info used for tracking.
     */
    private PlayWindowManager mManager;

    public PlayerWindowListener(PlayWindowManager manager){
        mManager = manager;
    }

    @Override
    public void onPlayerResult(int windowId, String operation, int errorId) {
        super.onPlayerResult(windowId, operation, errorId);
        // Stays 0 when the operation string is not a plain integer, and null also lands in the
        // catch. For example, "abc" logs the failure and tracks opCode 0, while the listener still
        // receives "abc" unchanged.
        int opCode = 0;
        try {
            opCode = Integer.parseInt(operation);
        } catch (NumberFormatException e) {
            DHPlayerLog.error("Play onPlayerResult: NumberFormatException winIndex = " + windowId
                    + ", code = " + operation
                    + " , type = " + errorId);
            e.printStackTrace();
        }

        // Tracking runs before the listener is called: tracking gets the parsed code, the listener
        // gets the raw string.
        TrackUtil.trackLivePerformanceEnd(mManager.getCellCameraInfo(windowId), opCode, errorId);
        mManager.getListener().onPlayerResult(windowId, operation, errorId);
    }

    @Override
    public void onResolutionChanged(int windowId, int width, int height) {
        super.onResolutionChanged(windowId, width, height);
        DHPlayerLog.debug("Play onResolutionChanged: winIndex = " + windowId
                + ", width = " + width + ", height = " + height);
        // The new resolution is recorded for tracking before the listener is told.
        TrackUtil.trackLivePerformanceResolution(mManager.getCellCameraInfo(windowId), width, height);
        mManager.getListener().onResolutionChanged(windowId, width, height);
    }

    @Override
    public void onFrameLost(int windowId) {
        super.onFrameLost(windowId);
        DHPlayerLog.error("Play onFrameLost: winIndex = " + windowId);
        mManager.getListener().onFrameLost(windowId);
    }

    @Override
    public void onPlayBegan(int windowId) {
        // Logs before the base call, whereas most handlers here call the base first.
        DHPlayerLog.debug("Play onPlayBegan: winIndex = " + windowId);
        super.onPlayBegan(windowId);
        // The SDK's play-began event reaches the listener under the name onStreamPlayed.
        mManager.getListener().onStreamPlayed(windowId);
    }

    @Override
    public void onRecordStop(int windowId, int errorCode) {
        super.onRecordStop(windowId, errorCode);
        mManager.getListener().onRecordStop(windowId, errorCode);
    }

    @Override
    public void onReceiveData(int windowId, int length) {
        super.onReceiveData(windowId, length);
        mManager.getListener().onReceiveData(windowId, length);
    }

    @Override
    public void onPlayFinished(int windowId) {
        DHPlayerLog.debug("Play onPlayBackFinished: winIndex = " + windowId);
        super.onPlayFinished(windowId);
        mManager.getListener().onPlayFinished(windowId);
    }

    @Override
    public void onPlaybackFileChanged(int windowId, String url) {
        // Forwards straight to the listener without calling the base implementation.
        mManager.getListener().onPlaybackFileChanged(windowId, url);
    }

    @Override
    public void onFileTime(int windowId, long beginTime, long endTime) {
        super.onFileTime(windowId, beginTime, endTime);
        DHPlayerLog.debug("Play onFileTime: winIndex = " + windowId
                + ", startTime = " + beginTime + ", endTime = " + endTime);
        mManager.getListener().onFileTime(windowId, beginTime, endTime);
    }

    @Override
    public void onPlayerTime(int windowId, long time) {
        super.onPlayerTime(windowId, time);
        // Nothing is forwarded when the manager has no listener. The third argument is always
        // passed as 0.
        if (mManager.getListener() != null) {
            mManager.getListener().onPlayerTime(windowId, time, 0);
        }
    }

    @Override
    public void onNetworkDisconnected(int windowId) {
        super.onNetworkDisconnected(windowId);
        DHPlayerLog.error("Play onNetworkDisconnected: winIndex = " + windowId);
        mManager.getListener().onNetworkDisconnected(windowId);
    }

    @Override
    public void onBadFile(int windowId) {
        super.onBadFile(windowId);
        DHPlayerLog.error("Play onBadFile: winIndex = " + windowId);
        mManager.getListener().onBadFile(windowId);
    }

    @Override
    public void onStreamCallback(int windowId, byte[] bytes, int length) {
        // Only the base class handling runs; the stream bytes are not passed on to the listener.
        super.onStreamCallback(windowId, bytes, length);
    }
    @Override
    public void onIVSInfo(int winID, String type, byte[] data, long width, long height, long timestamp) {
        super.onIVSInfo(winID, type, data, width, height, timestamp);
        mManager.getListener().onIVSInfo(winID, type, data, width, height, timestamp);
    }
    @Override
    public void onPlayerTimeAndStamp(int windowID, String timeStr, long timeStamp, long time) {
        super.onPlayerTimeAndStamp(windowID, timeStr, timeStamp, time);
        // Same guard as onPlayerTime: nothing is forwarded without a listener.
        if (mManager.getListener() != null) {
            mManager.getListener().onPlayerTimeAndStamp(windowID, timeStr, timeStamp, time);
        }
    }

    @Override
    public void onProgressStatus(int windowId, String statusData) {
        super.onProgressStatus(windowId, statusData);
        mManager.getListener().onProgressStatus(windowId, statusData);
    }

    @Override
    public void onStreamLogInfo(int windowId, String logInfo) {
        super.onStreamLogInfo(windowId, logInfo);
        mManager.getListener().onStreamLogInfo(windowId, logInfo);
    }

    @Override
    public String onRequest(int windowId, String info, int datatype) {
        DHPlayerLog.debug("Play onRequest: winIndex = " + windowId
                + ", param = " + info + ", type = " + datatype);
        // Hands the listener's string back to the SDK as the answer to its request; the base
        // implementation is not called here.
        return mManager.getListener().onRequest(windowId, info, datatype);
    }

    @Override
    public void onStreamUrl(int windowId, String url, int datatype) {
        super.onStreamUrl(windowId, url, datatype);
        DHPlayerLog.debug("Play onStreamUrl: winIndex = " + windowId
                + ", urlInfo = " + url + ", type = " + datatype);
        mManager.getListener().onStreamUrl(windowId, url, datatype);
    }

    @Override
    public void onPlayerCreateFinish(int windowId) {
        super.onPlayerCreateFinish(windowId);
        DHPlayerLog.debug("Play onPlayerCreateFinish: winIndex = " + windowId);
        mManager.getListener().onPlayerCreateFinish(windowId);
    }

    @Override
    public void onStreamTypeChange(int windowId, int oldType, int newType, int checkResult) {
        super.onStreamTypeChange(windowId, oldType, newType, checkResult);
        DHPlayerLog.debug("Play onStreamTypeChange: winIndex = " + windowId);
        mManager.getListener().onStreamTypeChange(windowId, oldType, newType, checkResult);
    }

    /**
     * 传输协议检测信息
     * @param winIndex 窗口Id
     * @param nState 协议切换的情况
     * @param nStreamType 实际使用的协议类型
     */
    @Override
    public void onTransportDetectInfo(int winIndex, int nState, int nStreamType) {
        super.onTransportDetectInfo(winIndex, nState, nStreamType);
        DHPlayerLog.debug("Play onStreamTypeChange: winIndex = " + winIndex + " nState=" + nState + " protocol=" + nStreamType);
        mManager.getListener().onTransportDetectInfo(winIndex, nState, nStreamType);
    }

}
