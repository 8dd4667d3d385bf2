/*
 * Holds the shared constants for the download code: event names, the three status strings that the
 * DownloadTypeUtil mappers return, and the error-cause strings those mappers choose for failed
 * downloads. Nothing here computes anything. Every field is a static final compile-time constant,
 * so code that uses them takes the value at compile time.
 */
package com.galtedex.player.utils.download;

public class DownloadConstants {

    /**
     * 下载
     */
    public final static String DownloadProgressEvent = "DownloadProgressEvent";
    public final static String DownloadStatusEvent = "DownloadStatusEvent";
    public static final int    PLAY_RTSP_TYPE      = 0;
    public static final int    PLAY_HLS_TYPE       = 1;
    public static final int    PLAY_DHHTTP_TYPE    = 5;
    public static final int    PLAY_N0_AUTHOR      = 99;
    /**
     * 错误原因
     */
    //网络错误(未授权，账号密码错误)
    public     final static String DownloadErrCauseNoAuthority   = "DownloadErrNoAuthority";
    //网络中断
    public     final static String DownloadErrNetworkaAbort      = "DownloadErrNetworkaAbort";
    //保密安防
    public     final static String DownloadErrCausePrivacy       = "DownloadErrPrivacy";
    //播放失败(通用原因)
    public     final static String DownloadErrCauseFail          = "DownloadErrFail";
    //加密校验失败
    public     final static String DownloadErrCausePwdError      = "PwdError";
    //未知原因
    public     final static String DownloadErrCauseUnknow        = "DownloadErrUnknow";
    //hls 加密校验失败
    public     final static String DownloadErrCauseHlsKeyError   = "DownloadErrHlsKeyError";
    //rtsp 加密校验失败
    public     final static String DownloadErrCauseRtspKeyError  = "DownloadErrRtspKeyError";
    //dhhttp 加密校验失败
    public     final static String DownloadErrCauseDhHttpKeyError = "DownloadErrDhHttpKeyError";
    //下载状态
    public     final static String DownloadStatusFinish          = "Finish";
    /**
     * Finish, Fail and Downloading are the only values the DownloadTypeUtil status mappers return.
     * A code those mappers do not list falls through to Downloading, except for the DHHTTP sleep
     * range, which gives Fail.
     */
    public     final static String DownloadStatusFail            = "Fail";
    public     final static String DownloadStatusDownloading     = "Downloading";
    //缩略图
    public     final static String ThumbnailEvent                = "ThumbnailEvent";

    //接收码流
    public     final static String ReceiveBitrateEvent           = "ReceiveBitrateEvent";


}
