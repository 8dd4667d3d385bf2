/*
 * Translates raw integer state codes from three download protocols (RTSP, DHHTTP and HLS) into the
 * status and error-cause strings in DownloadConstants. Each protocol has its own code table, and
 * the tables overlap in value. A code therefore only means something together with the mapper for
 * its protocol: 1 is a teardown error to changeRtspstatus but a download start to changeHLSStatus.
 * The status mapper and the cause mapper for a protocol take the same code, so a Fail status can
 * be paired with a cause.
 */
package com.galtedex.player.utils.download;

/**
 * Every case label below names one of these fields, so each must stay a static final int with a
 * constant initializer. Values only need to be distinct within a single switch, which is why 1000
 * serves as both STATE_DHHTTP_OK and STATE_HTTP_PLAY_READY.
 */
public class DownloadTypeUtil {

    /*************************************************
     * RTSP 状态
     ************************************/

    /**
     * OBJECT 服务不可用-99
     */
    static final int STATE_RTSP_SERVICE_UNAVAILABLE = 99;

    /**
     * OBJECT 开始用户信息认证,登录认证,首先获取设备认证所需随机串 -100
     */
    static final int STATE_RTSP_USER_INFO_BASE_START = (100);

    /**
     * OBJECT TearDown命令错误 1 ,失败是发送了pause之后
     */
    static final int STATE_RTSP_TEARDOWN_ERROR = (1);

    /**
     * OBJECT TCP请求错误 --1
     */
    static final int STATE_RTSP_REQ_ERROR = (-1);

    /**
     * OBJECT 流解析错误 --0
     */
    static final int STATE_PACKET_FRAME_ERROR = (0);

    /**
     * OBJECT 鉴权失败 -3
     */
    static final int STATE_RTSP_AUTHORIZATION_FAIL = (3);

    /**
     * OBJECT Describe准备好 2
     */
    static final int STATE_RTSP_DESCRIBE_READY = (2);

    /**
     * OBJECT player处于播放准备好状态 4
     */
    static final int STATE_RTSP_PLAY_READY = (4);

    /**
     * OBJECT player处于暂停状态 6
     */
    static final int STATE_RTSP_PAUSE_READY = (6);

    /**
     * OBJECT 文件播放结束 5
     */
    static final int STATE_RTSP_FILE_PLAY_OVER = (5);

    /**
     * OBJECT 校验失败 7
     */
    static final int STATE_RTSP_KEY_MISMATCH = (7);


    /*************************************************
     * DHHTTP 状态
     ************************************/

    /**
     * OBJECT 用户信息获取成功
     */
    static final int STATE_DHHTTP_OK = (1000);

    /**
     * OBJECT 文件播放结束 2000
     */
    static final int STATE_DHHTTP_PLAY_FILE_OVER = (2000);


    /**
     * OBJECT 错误的请求参数
     */
    static final int STATE_DHHTTP_BAD_REQUEST = (400000);

    /**
     * OBJECT 未经授权
     */
    static final int STATE_DHHTTP_UNAUTHORIZED = (401000);

    /**
     * OBJECT 禁止访问
     */
    static final int STATE_DHHTTP_FORBIDDEN = (403000);

    /**
     * OBJECT 资源不存在
     */
    static final int STATE_DHHTTP_NOTFOUND = (404000);

    /**
     * OBJECT 请求超时
     */
    static final int STATE_DHHTTP_REQ_TIMEOUT = (408000);

    /**
     * OBJECT 不支持的媒体类型
     */
    static final int STATE_DHHTTP_NO_SUPPORT = (408002);

    /**
     * OBJECT 服务器错误
     */
    static final int STATE_DHHTTP_SERVER_ERROR = (500000);

    /**
     * OBJECT 服务不可用
     */
    static final int STATE_DHHTTP_SERVER_UNVALILABLE = (503000);

    /**
     * OBJECT 服务没有打开
     */
    static final int STATE_HTTPDH_SERVICE_DISCONNECT = (503001);


    /**
     * OBJECT 流量不足
     */
    static final int STATE_DHHTTP_FLOWLIMIT = (503006);

    /**
     * OBJECT P2P连接数达到上限
     */
    static final int STATE_DHHTTP_P2P_MAXCONNECT = (503007);

    /**
     * OBJECT 设备禁用
     */
    static final int STATE_DEVICE_CHECK_FAILED = (503008);

    /**
     * OBJECT 设备占线
     */
    static final int STATE_HTTPDH_DEVICE_BUSY_LINE = (503009);

    /**
     * OBJECT 网关超时
     */
    static final int STATE_DHHTTP_GATEWAY_TIMEOUT = (504000);

    /**
     * OBJECT 客户端错误
     */
    static final int STATE_DHHTTP_CLIENT_ERROR = (1000000);

    /**
     * OBJECT  组件初始化失败
     */
    static final int STATE_DHHTTP_COMPONENT_ERROR = -1;

    /**
     * OBJECT   校验失败
     */
    static final int STATE_DHHTTP_KEY_ERROR = 1000005;


    /*************************************************
     * HLS 状态
     ************************************/
    /**
     * OBJECT HLS下载 失败
     */
    static final int HLS_DOWNLOAD_FAILD = 0;
    /**
     * OBJECT HLS下载 开始
     */
    static final int HLS_DOWNLOAD_BEGIN = 1;
    /**
     * OBJECT DHHTTP播放 准备好
     */
    static final int STATE_DHHTTP_PLAY_READY = (3000);
    /**
     * OBJECT DHHTTP播放 播放失败
     */
    static final int STATE_DHHTTP_PLAY_FAIL = (5000);

    /**
     * The DHHTTP pause code is not listed in changeDHHTTPStatus, so 4000 maps to Downloading.
     */
    static final int        STATE_DHHTTP_PAUSE_READY     = (4000);
    /**
     * OBJECT DHHTTP播放 睡眠
     */
    static final int        STATE_DHHTTP_PLAY_SLEEP_TIME = (8100);
    /**
     * OBJECT DHHTTP播放 睡眠
     */
    static final int        STATE_DHHTTP_PLAY_SLEEP      = (8000);
    /**
     * OBJECT HTTP播放 准备好
     */
    static final int        STATE_HTTP_PLAY_READY        = (1000);
    /**
     * Of these HLS codes, changeHLSStatus gives its own result only to 2 (Finish) and to 5, 7, 8
     * and 11 (Fail). The codes 3, 4, 6, 9 and 10 fall to the default and report Downloading.
     */
    static final int        HLS_SEEK_SUCCESS             = 3;
    static final int        HLS_SEEK_FAILD               = 4;
    static final int        HLS_DOWNLOAD_END             = 2;
    static final int    HLS_ABORT_DONE             = 5;
    static final int    HLS_RESUME_DONE            = 6;
    static final int    HLS_PAUSE_DONE             = 10;
    static final int    HLS_DOWNLOAD_TIMEOUT       = 7;
    static final int    HLS_DOWNLOAD_INDEX_FAILED  = 8;
    static final int    HLS_SLICE_DONE             = 9;
    static final int    HLS_PLAYKEY_ERROR          = 11;

    /**
     * Play-ready (4) and pause-ready (6) count as Downloading and 5 counts as Finish. The request,
     * frame, teardown, authorization, key-mismatch and 408002 codes count as Fail. Anything else,
     * such as describe-ready 2 or 99, also returns Downloading. Example: 3 matches
     * STATE_RTSP_AUTHORIZATION_FAIL and returns Fail.
     */
    public static String changeRtspstatus(int status) {

        switch (status) {
            //开始播放
            case DownloadTypeUtil.STATE_RTSP_PLAY_READY:
            case DownloadTypeUtil.STATE_RTSP_PAUSE_READY:
                return DownloadConstants.DownloadStatusDownloading;
            //下载完成
            case DownloadTypeUtil.STATE_RTSP_FILE_PLAY_OVER:
                return DownloadConstants.DownloadStatusFinish;
            //播放异常
            case DownloadTypeUtil.STATE_RTSP_REQ_ERROR:
            case DownloadTypeUtil.STATE_PACKET_FRAME_ERROR:
            case DownloadTypeUtil.STATE_RTSP_TEARDOWN_ERROR:
            case DownloadTypeUtil.STATE_RTSP_AUTHORIZATION_FAIL:
            case DownloadTypeUtil.STATE_DHHTTP_NO_SUPPORT:
            case DownloadTypeUtil.STATE_RTSP_KEY_MISMATCH:
                return DownloadConstants.DownloadStatusFail;
        }
        //其他状态视为下载中
        return DownloadConstants.DownloadStatusDownloading;
    }

    /**
     * 1 gives Downloading, 2 gives Finish, and 0, 5, 7, 8 and 11 give Fail. Abort-done (5)
     * therefore counts as a failure, while pause-done (10) and resume-done (6) report Downloading.
     */
    public static String changeHLSStatus(int status) {

        switch (status) {
            //开始
            case HLS_DOWNLOAD_BEGIN:
                return DownloadConstants.DownloadStatusDownloading;
            //结束
            case HLS_DOWNLOAD_END:
                return DownloadConstants.DownloadStatusFinish;
            //失败
            case HLS_DOWNLOAD_FAILD:
            case HLS_ABORT_DONE:
            case HLS_PLAYKEY_ERROR:
            case HLS_DOWNLOAD_TIMEOUT:
            case HLS_DOWNLOAD_INDEX_FAILED:
                return DownloadConstants.DownloadStatusFail;

        }
        return DownloadConstants.DownloadStatusDownloading;
    }


    /**
     * Covers the same failure codes as changeRtspstatus but splits them: key mismatch 7 yields
     * DownloadErrRtspKeyError, and the other five yield the generic DownloadErrFail. Any other
     * code, including a non-failure one like 4, yields DownloadErrUnknow. The cause is therefore
     * only meaningful for codes that changeRtspstatus reports as Fail.
     */
    public static String changeRtspErrCuase(int status) {

        switch (status) {

            case DownloadTypeUtil.STATE_RTSP_REQ_ERROR:
            case DownloadTypeUtil.STATE_PACKET_FRAME_ERROR:
            case DownloadTypeUtil.STATE_RTSP_TEARDOWN_ERROR:
            case DownloadTypeUtil.STATE_RTSP_AUTHORIZATION_FAIL:
            case DownloadTypeUtil.STATE_DHHTTP_NO_SUPPORT:
                return DownloadConstants.DownloadErrCauseFail;
            case DownloadTypeUtil.STATE_RTSP_KEY_MISMATCH:
                return DownloadConstants.DownloadErrCauseRtspKeyError;

        }
        return DownloadConstants.DownloadErrCauseUnknow;
    }

    /**
     * Only the key-error code 1000005 gets a specific cause. Every other DHHTTP failure, for
     * example 401000 or 503006, returns DownloadErrUnknow, even though changeDHHTTPStatus reports
     * it as Fail.
     */
    public static String changeDHHTTPErrCause(int  status) {

        switch (status) {
            case DownloadTypeUtil.STATE_DHHTTP_KEY_ERROR:
                return DownloadConstants.DownloadErrCauseDhHttpKeyError;
        }
        //其他异常状态
        return DownloadConstants.DownloadErrCauseUnknow;
    }

    /**
     * Only HLS code 11 has a specific cause. Timeouts, index failures and aborts all return
     * DownloadErrUnknow.
     */
    public static String changeHlsErrCause(int status){
        switch (status) {

            case DownloadTypeUtil.HLS_PLAYKEY_ERROR:
                //校验失败
                return DownloadConstants.DownloadErrCauseHlsKeyError;

        }
        return DownloadConstants.DownloadErrCauseUnknow;
    }

    /**
     * 1000 is Downloading and 2000 is Finish. The listed error codes (-1, 5000, the codes from
     * 400000 upward, 1000000 and 1000005) are Fail. Codes not in the switch go on to the
     * sleep-range test, and whatever passes that test is Downloading, for example 3000 or 4000.
     */
    public static String changeDHHTTPStatus(int  status) {

        switch (status) {
            //开始下载
            case DownloadTypeUtil.STATE_HTTP_PLAY_READY:
                return DownloadConstants.DownloadStatusDownloading;
            //下载结束
            case DownloadTypeUtil.STATE_DHHTTP_PLAY_FILE_OVER:
                return DownloadConstants.DownloadStatusFinish;
            //异常状态
            case DownloadTypeUtil.STATE_DHHTTP_COMPONENT_ERROR:
            case DownloadTypeUtil.STATE_DHHTTP_PLAY_FAIL:
            case DownloadTypeUtil.STATE_DHHTTP_BAD_REQUEST:
            case DownloadTypeUtil.STATE_DHHTTP_UNAUTHORIZED:
            case DownloadTypeUtil.STATE_DHHTTP_FORBIDDEN:
            case DownloadTypeUtil.STATE_DHHTTP_NOTFOUND:
            case DownloadTypeUtil.STATE_DHHTTP_REQ_TIMEOUT:
            case DownloadTypeUtil.STATE_DHHTTP_SERVER_ERROR:
            case DownloadTypeUtil.STATE_DHHTTP_SERVER_UNVALILABLE:
            case DownloadTypeUtil.STATE_HTTPDH_SERVICE_DISCONNECT:
            case DownloadTypeUtil.STATE_DHHTTP_FLOWLIMIT:
            case DownloadTypeUtil.STATE_DHHTTP_P2P_MAXCONNECT:
            case DownloadTypeUtil.STATE_DEVICE_CHECK_FAILED:
            case DownloadTypeUtil.STATE_HTTPDH_DEVICE_BUSY_LINE:
            case DownloadTypeUtil.STATE_DHHTTP_GATEWAY_TIMEOUT:
            case DownloadTypeUtil.STATE_DHHTTP_CLIENT_ERROR:
            case DownloadTypeUtil.STATE_DHHTTP_KEY_ERROR:
                return DownloadConstants.DownloadStatusFail;
        }
        // The sleep codes form an inclusive range from 8000 to 8100, so a value with no named
        // constant still fails. Example: 8050 returns Fail, while 7999 or 8101 returns
        // Downloading.
        if (status >= DownloadTypeUtil.STATE_DHHTTP_PLAY_SLEEP && status <= DownloadTypeUtil.STATE_DHHTTP_PLAY_SLEEP_TIME) {
           return DownloadConstants.DownloadStatusFail;
        } else {
            //其他状态视为下载中
            return DownloadConstants.DownloadStatusDownloading;
        }
    }
}
