/*
 * Shared constants for the download feature: event names, error-cause strings, the three status
 * strings that DownloadTypeUtil returns, and play-type codes.
 */
package com.talberel.playerlib.download;

public class DownloadConstants {
    public final static String DownloadStatusEvent = "DownloadStatusEvent";
    public final static String DownloadProgressEvent = "DownloadProgressEvent";
    public final static String ThumbnailEvent = "ThumbnailEvent";
    public final static String ReceiveBitrateEvent = "ReceiveBitrateEvent";

    /**
     * DownloadTypeUtil's cause methods return values from this group: the generic fail, the three
     * key errors or the unknown cause.
     */
    public final static String DownloadErrCauseFail = "DownloadErrFail";
    public final static String DownloadErrCauseHlsKeyError = "DownloadErrHlsKeyError";
    public final static String DownloadErrCauseRtspKeyError = "DownloadErrRtspKeyError";
    public final static String DownloadErrCauseDhHttpKeyError = "DownloadErrDhHttpKeyError";
    public final static String DownloadErrCausePrivacy= "DownloadErrPrivacy";
    public final static String DownloadErrCauseNoAuthority = "DownloadErrNoAuthority";
    public final static String DownloadErrCauseUnknow= "DownloadErrUnknow";
    public final static String DownloadErrNetworkaAbort= "DownloadErrNetworkaAbort";
    /**
     * These are the exact values that DownloadTypeUtil's status methods return, so compare against
     * these constants rather than retyping the text.
     */
    public final static String DownloadStatusFail = "Fail";
    public final static String DownloadStatusFinish = "Finish";
    public final static String DownloadStatusDownloading = "Downloading";
    /**
     * 99 equals DownloadTypeUtil.STATE_RTSP_SERVICE_UNAVAILABLE.
     */
    public final static int PLAY_N0_AUTHOR = 99;               /**< 当前用户没有播放权限 */
    public final static int PLAY_RTSP_TYPE = 0;                /**< 播放 RTSP 点播类型 */
    public final static int PLAY_HLS_TYPE = 1;                 /**< 播放 HLS RTSP 点播类型 */
    public final static int PLAY_DHHTTP_TYPE = 5;               /**< 播放 DHHTTP 点播类型 */
}
