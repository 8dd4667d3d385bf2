/*
 * Callback contract through which the playback engine reports per-window events, each identified
 * by the window index. The events cover status changes, timing, resolution, bitrate, stream URLs,
 * log and progress text, and received data. onRequest is the only method that returns a value: a
 * String handed back to the engine side.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

/**
 * 引擎接口回调
 */
public interface IMediaPlayListenerInner {

    void onPlayStatusCallback(int index, PlayStatusType playStatus, int isPlay);

    @Deprecated()
    void onPlayeStatusCallback(int index, PlayStatusType playStatus, int isPlay);


    void onPlayTime(int index, long interval);

    void onPlayerTimeAndStamp(int index, long time, long devTimeStamp);

    void onFileTime(int index, long totalTime, long currentTime);

    void onResolutionChanged(int index, int width, int height);

    void onShowBitrate(int index, float fstream);

    String onRequest(int index, String url, int type);

    void onStreamUrl(int index, String oldUrl, int isUrlExpired);

    void onPlaybackFileChanged(int index, String OSD);

    void onStreamLogInfo(int index, String type);

    void onProgressStatus(int index, String param);

    void onReceiveData(int index, int length);

    void onReceiveData(int index, byte[] data, int length);

}
