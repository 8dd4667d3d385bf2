/*
 * Extends the index-based callbacks with overloads that also carry a componentId, adding the
 * component identifier to each event. An implementation must supply both the inherited index-only
 * methods and these overloads. The status callback also has a variant with a message string.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

public interface IMediaPlayListenerInnerExt extends IMediaPlayListenerInner {

    void onPlayStatusCallback(int componentId, int index, PlayStatusType playStatus, int isPlay, String msg);

    void onPlayStatusCallback(int componentId, int index, PlayStatusType playStatus, int isPlay);

    void onPlayTime(int componentId, int index, long interval);

    void onPlayerTimeAndStamp(int componentId, int index, long time, long devTimeStamp);

    void onFileTime(int componentId, int index, long totalTime, long currentTime);

    void onResolutionChanged(int componentId, int index, int width, int height);

    void onShowBitrate(int componentId, int index, float fstream);

    String onRequest(int componentId, int index, String url, int type);

    void onStreamUrl(int componentId, int index, String oldUrl, int isUrlExpired);

    void onPlaybackFileChanged(int componentId, int index, String OSD);

    void onStreamLogInfo(int componentId, int index, String type);

    void onProgressStatus(int componentId, int index, String param);

    void onReceiveData(int componentId, int index, int length);

    void onReceiveData(int componentId, int index, byte[] data, int length);

}
