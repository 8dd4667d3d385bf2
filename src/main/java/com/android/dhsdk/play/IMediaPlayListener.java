/*
 * Base media-playback listener in which every method is an empty default, so a subclass overrides
 * only the callbacks it needs. The callbacks come in two parallel families: a window-index form
 * and an interface form that also carries a stream id. A few stream-id extras sit at the end.
 * MediaPlayListenerCompat extends this class to fan each call out to registered listeners, and it
 * calls super first, which works because the defaults are no-ops.
 */
package com.android.dhsdk.play;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.playManagerInner.IMediaPlayListenerInnerExt;

/**
 * Concrete rather than abstract, so a subclass compiles without implementing any callback.
 */
public class IMediaPlayListener implements IMediaPlayListenerInnerExt {
    public void onPlayStatusCallback(int winIndex, PlayStatusType showType) {

    }

    public void onShowBitrate(int winIndex, float bitrate) {

    }

    public void onPlayTime(int winIndex, long timeStampS) {

    }

    public void onPlayerTimeAndStamp(int index, long systemSeconds, long timeStampS) {

    }

    public void onFileTime(int winIndex, long fileBeginTime, long fileTotalTime)   {

    }

    public void onResolutionChanged(int winIndex, int width, int height) {

    }

    public void onReceiveData(int winIndex, int dataLength) {

    }

    public void onReceiveData(int winIndex, byte[] frameData, int length) {

    }

    public void onProgressStatus(int winIndex, String message) {

    }

    public void onStreamLogInfo(int winIndex, String message) {

    }

    public void onPlaybackFileChanged(int winIndex, String filename) {

    }

    /**
     * The default answer for the window-only request form is an empty, non-null string, unlike the
     * stream-id form below.
     */
    public String onRequest(int winIndex,String request,int origin) {
        return "";
    }

    public void onStreamUrl(int winIndex, String url, int urlType) {

    }

    /**
     * The stream-id variants satisfy IMediaPlayListenerInnerExt. A call to one form never reaches
     * the other form's override, so a subclass must override whichever form the caller invokes.
     */
    @Override
    public void onPlayStatusCallback(int winIndex, int streamId, PlayStatusType showType) {

    }

    @Override
    public void onShowBitrate(int winIndex, int streamId, float bitrate) {

    }

    @Override
    public void onPlayTime(int winIndex, int streamId, long timeStampS) {

    }

    @Override
    public void onPlayerTimeAndStamp(int index, int streamId, long systemSeconds, long timeStampS) {

    }

    @Override
    public void onFileTime(int winIndex, int streamId, long fileBeginTime, long fileTotalTime) {

    }

    @Override
    public void onResolutionChanged(int winIndex, int streamId, int width, int height) {

    }

    @Override
    public void onReceiveData(int winIndex, int streamId, int dataLength) {

    }

    @Override
    public void onReceiveData(int winIndex, int streamId, byte[] frameData, int length) {

    }

    @Override
    public void onProgressStatus(int winIndex, int streamId, String message) {

    }

    @Override
    public void onStreamLogInfo(int winIndex, int streamId, String message) {

    }

    @Override
    public void onPlaybackFileChanged(int winIndex, int streamId, String filename) {

    }

    /**
     * The default is null, which MediaPlayListenerCompat.onRequest treats as no answer, so a
     * listener that keeps this default never overwrites another listener's reply.
     */
    @Override
    public String onRequest(int winIndex, int streamId, String request, int origin) {
        return null;
    }

    @Override
    public void onStreamUrl(int winIndex, int streamId, String url, int urlType) {

    }

    public void onStreamTypeChange(int winIndex, int streamId,int currentStreamType,int oldStreamType, int reason){

    }

    public void onTransportDetectInfo(int winIndex, int streamId, int subStreamType, int resultMask){

    }

    public void onPlayerCreateFinish(int streamId) {

    }
}
