/*
 * Shared codes for the download feature: error-cause names, event names, the three status strings,
 * and protocol type numbers. DownloadTypeUtil turns numeric player states into the status and
 * error-cause strings defined here, so results are compared against these constants.
 */
package com.galtedex.play2.util.download;

public class DownloadConstants {
    /**
     * The values are the text that gets compared, and it does not always match the field name:
     * DownloadErrCausePwdError is just PwdError and DownloadErrCauseNoTimeMarch is
     * DownloadNoTimeMarch.
     */
    public static final String DownloadErrCauseUnknow="DownloadErrUnknow";           //未知错误
    public static final String DownloadErrCausePwdError ="PwdError";                 //输入密码错误
    public static final String DownloadErrCauseFail="DownloadErrFail";               //拉流失败
    public static final String DownloadErrCausePrivacy="DownloadErrPrivacy";         //隐私模式
    public static final String DownloadErrCauseHlsKeyError="DownloadErrHlsKeyError"; //hls请求资源KEY校验失败
    public static final String DownloadErrCauseRtspKeyError="DownloadErrRtspKeyError"; //Rtsp请求资源KEY校验失败
    public static final String DownloadErrCauseDhHttpKeyError="DownloadErrDhHttpKeyError"; //DhHttp请求资源KEY校验失败
    public static final String DownloadErrCauseNoTimeMarch="DownloadNoTimeMarch"; //时间不匹配
    public static final String DownloadErrCauseNoAuthority="DownloadErrNoAuthority"; //权限不足
    public static final String DownloadErrNetworkaAbort="DownloadErrNetworkaAbort"; //网络异常
    //DownloadStatus
    public static final String DownloadStatusEvent="DownloadStatusEvent";         //下载事件
    public static final String DownloadProgressEvent="DownloadProgressEvent";         //下载进度事件
    public static final String ThumbnailEvent="ThumbnailEvent";         //缩略图事件
    public static final String ReceiveBitrateEvent="ReceiveBitrateEvent";         //实时码流事件
    /**
     * DownloadTypeUtil's status methods return only these three values.
     */
    public static final String DownloadStatusDownloading="Downloading"; //下载中
    public static final String DownloadStatusFinish="Finish";           //下载结束
    public static final String DownloadStatusFail="Fail";               //下载失败

    /**
     * These protocol type numbers are not contiguous (0, 1, 5, 99), so they cannot serve as array
     * indexes.
     */
    public static final int PLAY_RTSP_TYPE = 0;
    public static final int PLAY_HLS_TYPE = 1;
    public static final int PLAY_DHHTTP_TYPE = 5;
    public static final int PLAY_N0_AUTHOR = 99;
}
