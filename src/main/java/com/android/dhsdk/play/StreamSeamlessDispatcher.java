/*
 * Tries a stream switch on a hidden, view-less player window and reports the outcome through
 * StreamListener. The window is kept in changeTmpWindow, and a timeout is posted on a Handler. The
 * first non-ignorable player result or the timeout reports success or failure and then releases
 * the window and cancels any pending timeout.
 */
package com.android.dhsdk.play;

import android.os.Handler;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.windowcomponent.uiless.PlayerUILessManager;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.lorreno.opensdk.LCOpenSDK_EventListener;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

import java.io.Serializable;

/**
 * 切流分发器
 */
public class StreamSeamlessDispatcher implements Serializable {
    /**
     * Marked transient, so the temporary window is not serialized with the dispatcher.
     */
    private transient LCOpenSDK_PlayWindow changeTmpWindow;
    private StreamListener listener;
    private Handler mHandler;

    private LCOpenSDK_PlayWindow createPlayWindow(final int winIndex) {
        int exIndex = PlayerUtil.getExIndexByWinIndex(winIndex);
        LCOpenSDK_PlayWindow playWindow = new LCOpenSDK_PlayWindow();
        //创建不带view的player，参数为通道索引
        playWindow.initPlayWindowWithoutView(exIndex);
        //设置此channelId为窗口ID
        playWindow.setIndex(exIndex);
        playWindow.setWindowListener(new LCOpenSDK_EventListener() {
            @Override
            public void onPlayerResult(int playIndex, String code, int type) {
                super.onPlayerResult(playIndex, code, type);
                // Ignorable results return before release, so the window and timeout stay alive
                // for a later result.
                if (PlayerUtil.isCodeCanIgnore(type, code)) return;
                int windowIndex = PlayerUtil.getWinIndexByExIndex(playIndex);
                if (PlayerUtil.isStreamDataReady(type, code)) {
                    if (listener != null && changeTmpWindow != null) {
                        long mediaStreamHandle = changeTmpWindow.getMediaStreamHandler();
                        // On success the listener gets the media stream handle of the temporary
                        // window before release tears that window down.
                        listener.onStreamChange(windowIndex, true, mediaStreamHandle);
                    }
                } else {
                    listener.onStreamChange(windowIndex, false, -1);
                }
                // Any result that reaches here ends the attempt, and release also cancels the
                // pending timeout.
                release();
            }
        });
        return playWindow;
    }


    public void playStream(final int windowIndex, Camera camera, final int msUntilFinished, StreamListener listener) {
        this.listener = listener;
        // Tears down any earlier attempt first, so only one temporary window and one timeout exist
        // at a time.
        release();

        // A Handler built with no arguments binds to the calling thread's Looper, so playStream
        // must run on a thread that has one.
        mHandler = new Handler();
        LCOpenSDK_PlayWindow newPlayWindow = createPlayWindow(windowIndex);
        // Assigned before play is called, so a result arriving during play sees the window.
        changeTmpWindow = newPlayWindow;
        // 超时后发送切流失败的消息

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Timeout path: reports failure with handle -1, then releases the window.
                listener.onStreamChange(windowIndex, false, -1);
                release();

            }
        }, msUntilFinished);
        // The tag gets the current time in milliseconds appended, so each attempt's tag differs
        // from the last.
        PlayerUILessManager.getInstance().play(newPlayWindow, camera, "uiless" + System.currentTimeMillis());
    }


    /**
     * 释放临时
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Returns early once the window is already released, so repeated calls after the result or
        // the timeout do nothing more.
        if (changeTmpWindow == null) return;
        changeTmpWindow.detachMediaStream();
        changeTmpWindow.setWindowListener(null);
        changeTmpWindow.uninitPlayWindow();
        changeTmpWindow = null;
    }

    public interface StreamListener {
        void onStreamChange(int windowIndex, boolean isSuccess, long streamHandle);
    }

    public interface StreamNotifyListener {
        void onStreamChangeNotify(boolean isSuccess);
    }
}
