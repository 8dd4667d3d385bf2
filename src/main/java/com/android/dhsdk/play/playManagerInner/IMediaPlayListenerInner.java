/*
 * Declares the single-stream callbacks a play window reports to its manager, each keyed by
 * playerIndex: time and file progress, status changes as PlayStatusType, bitrate, log text, URL,
 * received data and resolution changes.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

public interface IMediaPlayListenerInner {
    void onPlayTime(int playerIndex, long duration);

    void onPlayStatusCallback(int playerIndex, PlayStatusType statusType);

    void onFileTime(int playerIndex, long duration, long currentTime);

    void onPlaybackFileChanged(int playerIndex, String name);

    void onPlayerCreateFinish(int playerIndex);

    void onPlayerTimeAndStamp(int playerIndex, long duration, long frameRate);

    void onProgressStatus(int playerIndex, String status);

    void onShowBitrate(int playerIndex, float bitrate);

    void onStreamLogInfo(int playerIndex, String msg);

    void onStreamUrl(int playerIndex, String url, int status);

    void onReceiveData(int playerIndex, int size);

    void onReceiveData(int playerIndex, byte[] data, int totalSize);

    void onResolutionChanged(int playerIndex, int status, int ext);

    /**
     * The only callback here with a return value; its String goes back to the caller.
     */
    String onRequest(int playerIndex, String value, int index);

}
