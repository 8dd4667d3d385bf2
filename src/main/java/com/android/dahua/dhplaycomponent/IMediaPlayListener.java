/*
 * Gives an empty default for every media playback callback, so a subclass overrides only the
 * events it needs. Every void default ignores its arguments. Only the two onRequest forms return
 * something, and they differ: one gives an empty string and the other gives null. Most events come
 * in two overloads, the second adding a subStateCode argument.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.IMediaPlayListenerInnerExt;

/**
 * 媒体画面播放回调
 */

public class IMediaPlayListener implements IMediaPlayListenerInnerExt {

    /**
     * Deprecated twin of onPlayStatusCallback with identical parameters; both are empty here.
     */
    @Override
    @Deprecated
    public void onPlayeStatusCallback(int stateCode, PlayStatusType statusType, int data) {

    }

    @Override
    public void onPlayStatusCallback(int stateCode, PlayStatusType statusType, int data) {

    }

    @Override
    public void onShowBitrate(int width, float bitrate) {

    }

    @Override
    public void onPlayTime(int width, long time) {

    }

    @Override
    public void onPlayerTimeAndStamp(int width, long time, long stamp) {

    }

    @Override
    public void onFileTime(int width, long time, long stamp) {

    }

    /**
     * subStateCode overload; the five-argument form below adds a trailing string named another.
     */
    @Override
    public void onPlayStatusCallback(int width, int subStateCode, PlayStatusType statusType, int data) {

    }

    @Override
    public void onPlayStatusCallback(int width, int subStateCode, PlayStatusType statusType, int data, String another) {

    }

    @Override
    public void onShowBitrate(int width, int subStateCode, float bitrate) {

    }

    @Override
    public void onPlayTime(int width, int subStateCode, long time) {

    }

    @Override
    public void onPlayerTimeAndStamp(int width, int subStateCode, long time, long stamp) {

    }

    @Override
    public void onFileTime(int width, int subStateCode, long time, long stamp) {

    }

    @Override
    public void onResolutionChanged(int width, int height, int reserved) {

    }

    @Override
    public void onReceiveData(int width, int height) {

    }

    @Override
    public void onReceiveData(int width, byte[] data, int size) {

    }

    @Override
    public void onProgressStatus(int width, String pBuffer) {

    }

    @Override
    public void onStreamLogInfo(int width, String pBuffer) {

    }

    @Override
    public void onPlaybackFileChanged(int width, String startTime) {

    }

    @Override
    public String onRequest(int width, String url, int reserved) {
        // Gives an empty string rather than null when not overridden.
        return "";
    }

    @Override
    public void onStreamUrl(int width, String statusStr, int reserved) {

    }

    /**
     * In this overload subStateCode comes last, as in the two onReceiveData overloads that follow,
     * whereas most other subStateCode overloads take it second.
     */
    @Override
    public void onResolutionChanged(int width, int height, int reserved, int subStateCode) {

    }

    @Override
    public void onReceiveData(int width, int height, int subStateCode) {

    }

    @Override
    public void onReceiveData(int width, int height, byte[] data, int subStateCode) {

    }

    @Override
    public void onProgressStatus(int width, int subStateCode, String pBuffer) {

    }

    @Override
    public void onStreamLogInfo(int width, int subStateCode, String pBuffer) {

    }

    @Override
    public void onPlaybackFileChanged(int width, int subStateCode, String startTime) {

    }

    @Override
    public void onStreamUrl(int width, int subStateCode, String statusStr, int type) {

    }

    @Override
    public String onRequest(int width, int subStateCode, String url, int reserved) {
        // Unlike the three-argument form, this one gives null. MediaPlayListenerCompat reads a
        // null reply as no answer from that listener.
        return null;
    }

    public void onStreamTypeChange(final int streamWidth, final int streamHeight, final int streamUseType, int streamType, int delayTime) {

    }

    public void onTransportDetectInfo(int width, int subStateCode, int netDelay, int netJitter) {

    }

    public void onHowling(int width, String pszDevId, int chnId) {

    }
}
