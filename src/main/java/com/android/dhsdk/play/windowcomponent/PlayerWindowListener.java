/*
 * Adapts the SDK's per-window event callbacks to an IMediaPlayEvent taken from a PlayerWindowInfo.
 * Each overridden callback first runs the base SDK handler. If an event sink is bound, it then
 * splits the flat winIndex into a parent and sub index with PlayerUtil and forwards the other
 * arguments. setPlayerWindowInfo binds the info and its sink, and unBind clears both, after which
 * callbacks stop at the base handler and onRequest answers with an empty string. Frame-lost,
 * record-stop and raw stream callbacks are never forwarded.
 */
package com.android.dhsdk.play.windowcomponent;

import com.android.dhsdk.play.playManagerInner.IMediaPlayEvent;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.lorreno.opensdk.LCOpenSDK_EventListener;

/**
 * One instance serves one bound PlayerWindowInfo at a time; rebinding replaces the info, and
 * replaces the sink only if the new info carries one.
 */
public class PlayerWindowListener extends LCOpenSDK_EventListener {
    /**
     * Passed along with result, resolution, play-began, file-time, player-time and time-stamp
     * events so the sink can tell which window they belong to; null after unBind.
     */
    private PlayerWindowInfo playerWindowInfo;
    /**
     * Set only by setPlayerWindowInfo and cleared by unBind; while it is null every callback does
     * nothing beyond the base handler.
     */
    private IMediaPlayEvent mediaPlayEvent;

    @Override
    public void onPlayerResult(int winIndex, String code, int type) {
        super.onPlayerResult(winIndex, code, type);
        // Read the field once into a local so the null check and the call use the same reference,
        // even if unBind clears the field in between.
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onPlayerResult(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    code, type, playerWindowInfo);
        }
    }

    /**
     * Forwards the new video width and height, with the parent and sub index derived from
     * winIndex.
     */
    @Override
    public void onResolutionChanged(int winIndex, int width, int height) {
        super.onResolutionChanged(winIndex, width, height);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onResolutionChanged(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    width, height, playerWindowInfo);
        }
    }

    /**
     * Only the base handler runs; lost frames are not reported to the sink.
     */
    @Override
    public void onFrameLost(int winIndex) {
        super.onFrameLost(winIndex);
    }

    /**
     * Reports the start of playback for the window, with the bound window info.
     */
    @Override
    public void onPlayBegan(int winIndex) {
        super.onPlayBegan(winIndex);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onPlayBegan(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    playerWindowInfo);
        }
    }

    /**
     * Only the base handler runs; the record-stop value is not forwarded.
     */
    @Override
    public void onRecordStop(int winIndex, int value) {
        super.onRecordStop(winIndex, value);
    }

    /**
     * Forwards the size of each received chunk; no window info is attached here.
     */
    @Override
    public void onReceiveData(int winIndex, int dataSize) {
        super.onReceiveData(winIndex, dataSize);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onReceiveData(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    dataSize);
        }
    }

    /**
     * The SDK's play-finished event reaches the sink as onPlayBackFinished, with only the two
     * indexes.
     */
    @Override
    public void onPlayFinished(int winIndex) {
        super.onPlayFinished(winIndex);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onPlayBackFinished(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex));
        }
    }

    /**
     * Forwards the name of the file that playback has moved to.
     */
    @Override
    public void onPlaybackFileChanged(int winIndex, String strFileName) {
        super.onPlaybackFileChanged(winIndex, strFileName);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onPlaybackFileChanged(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    strFileName);
        }
    }

    /**
     * Passes the played and total time unchanged; any unit conversion is left to the sink.
     */
    @Override
    public void onFileTime(int winIndex, long timePlayed, long timeTotal) {
        super.onFileTime(winIndex, timePlayed, timeTotal);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onFileTime(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    timePlayed, timeTotal, playerWindowInfo);
        }
    }

    /**
     * Forwards the current playback time along with the bound window info.
     */
    @Override
    public void onPlayerTime(int winIndex, long playerTime) {
        super.onPlayerTime(winIndex, playerTime);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onPlayerTime(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    playerTime, playerWindowInfo);
        }
    }

    /**
     * Reports a dropped network connection for the window; the sink decides on any retry.
     */
    @Override
    public void onNetworkDisconnected(int winIndex) {
        super.onNetworkDisconnected(winIndex);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onNetworkDisconnected(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex));
        }
    }

    /**
     * Reports a file the player could not use, identified only by the two indexes.
     */
    @Override
    public void onBadFile(int winIndex) {
        super.onBadFile(winIndex);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onBadFile(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex));
        }
    }

    /**
     * Only the base handler runs; raw stream bytes and their length are not passed on.
     */
    @Override
    public void onStreamCallback(int winIndex, byte[] all_data, int len) {
        super.onStreamCallback(winIndex, all_data, len);
    }

    /**
     * Forwards the IVS object text, image bytes, event code and both time values as received.
     */
    @Override
    public void onIVSInfo(int winIndex, String ivsObj, byte[] img_data, long event_code, long timestamp, long pts) {
        super.onIVSInfo(winIndex, ivsObj, img_data, event_code, timestamp, pts);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onIVSInfo(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    ivsObj, img_data, event_code, timestamp, pts);
        }
    }

    /**
     * Forwards the stamp string with both the play time and the UTC milliseconds, plus the window
     * info.
     */
    @Override
    public void onPlayerTimeAndStamp(int winIndex, String stamp, long time, long utcMs) {
        super.onPlayerTimeAndStamp(winIndex, stamp, time, utcMs);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onPlayerTimeAndStamp(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    stamp, time, utcMs, playerWindowInfo);
        }
    }

    /**
     * Forwards the progress status string unchanged.
     */
    @Override
    public void onProgressStatus(int winIndex, String status) {
        super.onProgressStatus(winIndex, status);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onProgressStatus(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    status);
        }
    }

    /**
     * Forwards stream log text unchanged.
     */
    @Override
    public void onStreamLogInfo(int winIndex, String status) {
        super.onStreamLogInfo(winIndex, status);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onStreamLogInfo(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    status);
        }
    }

    /**
     * Unlike the other callbacks, this one does not call the base handler, and the sink's returned
     * string becomes the answer given back to the SDK.
     */
    @Override
    public String onRequest(int winIndex, String xmlInformation, int playHandle) {
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            return mediaPlayEvent.onRequest(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    xmlInformation, playHandle);
        }
        // With no sink bound, for example after unBind, the SDK receives an empty string.
        return "";
    }

    /**
     * Forwards the stream URL and its SSRC value with the two indexes.
     */
    @Override
    public void onStreamUrl(int winIndex, String url, int streamSSRC) {
        super.onStreamUrl(winIndex, url, streamSSRC);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onStreamUrl(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    url, streamSSRC);
        }
    }

    /**
     * Tells the sink that the player for this window has finished being created.
     */
    @Override
    public void onPlayerCreateFinish(int winIndex) {
        super.onPlayerCreateFinish(winIndex);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onPlayerCreateFinish(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex));
        }
    }

    /**
     * Returns the currently bound info, or null before binding or after unBind.
     */
    public PlayerWindowInfo getPlayerWindowInfo() {
        return playerWindowInfo;
    }

    /**
     * The argument must not be null, because its getMediaPlayEvent is called right after it is
     * stored.
     */
    public void setPlayerWindowInfo(PlayerWindowInfo playerWindowInfo) {
        this.playerWindowInfo = playerWindowInfo;
        // If the new info has no event sink, the previous sink stays bound. For example, binding
        // info A with sink S and then info B without a sink sends later events to S with B as the
        // window info.
        if (this.playerWindowInfo.getMediaPlayEvent() != null){
            mediaPlayEvent = playerWindowInfo.getMediaPlayEvent();
        }
    }

    /**
     * Clears both fields, so later callbacks forward nothing; call setPlayerWindowInfo again to
     * resume forwarding.
     */
    public void unBind(){
        playerWindowInfo = null;
        mediaPlayEvent = null;
    }


    /**
     * Forwards the transport protocol, internal stream type and reason code unchanged.
     */
    @Override
    public void onStreamTypeChange(int winIndex, int transportProtocol, int  internalStreamType, int resonCode) {
        super.onStreamTypeChange(winIndex, transportProtocol, internalStreamType, resonCode);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onStreamTypeChange(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    transportProtocol, internalStreamType, resonCode);
        }
    }

    /**
     * Forwards the transport detection code and error value with the two indexes.
     */
    @Override
    public void onTransportDetectInfo(int winIndex, int code, int error) {
        super.onTransportDetectInfo(winIndex, code, error);
        IMediaPlayEvent mediaPlayEvent = this.mediaPlayEvent;
        if (mediaPlayEvent != null){
            mediaPlayEvent.onTransportDetectInfo(
                    PlayerUtil.getParentIndexByWinIndex(winIndex),
                    PlayerUtil.getSubIndexByWinIndex(winIndex),
                    code, error);
        }
    }
}
