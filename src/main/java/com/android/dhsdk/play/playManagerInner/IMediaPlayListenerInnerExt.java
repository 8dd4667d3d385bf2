/*
 * Repeats each inherited callback except onPlayerCreateFinish with a streamIndex right after
 * playerIndex, so one player index can report several streams separately. An implementer must
 * supply both forms, since the interface adds the per-stream methods rather than replacing the
 * inherited single-stream ones.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

public interface IMediaPlayListenerInnerExt extends IMediaPlayListenerInner {
    void onFileTime(int playerIndex, int streamIndex, long duration, long currentTime);

    void onPlaybackFileChanged(int playerIndex, int streamIndex, String currentTime);

    void onPlayerTimeAndStamp(int playerIndex, int streamIndex, long duration, long currentTime);

    void onProgressStatus(int playerIndex, int streamIndex, String data);

    void onStreamLogInfo(int playerIndex, int streamIndex, String msg);

    void onPlayStatusCallback(int playerIndex, int streamIndex, PlayStatusType statusType);

    void onShowBitrate(int playerIndex, int streamIndex, float bitrate);

    void onStreamUrl(int playerIndex, int streamIndex, String url, int statusType);

    void onReceiveData(int playerIndex, int streamIndex, int flag);

    void onReceiveData(int playerIndex, int streamIndex, byte[] bytes, int code);

    void onResolutionChanged(int playerIndex, int streamIndex, int statusType, int statusType1);

    /**
     * Like the inherited onRequest, this returns a String to the caller.
     */
    String onRequest(int playerIndex, int streamIndex, String data, int statusType);

    void onPlayTime(int playerIndex, int streamIndex, long currentTime);
}
