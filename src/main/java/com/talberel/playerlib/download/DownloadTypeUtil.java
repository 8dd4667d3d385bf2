/*
 * Translates raw numeric callbacks from three stream protocols, HLS, RTSP and DHHTTP, into the
 * text status and error-cause values in DownloadConstants. RTSP and DHHTTP each have a status
 * method giving Fail, Finish or Downloading, and all three protocols have a cause method giving a
 * cause string. A caller must pick the methods that match the stream's protocol. The code tables
 * overlap: 0 is a failure for HLS and a packet error for RTSP, -1 is both the RTSP request error
 * and the DHHTTP component error, and 1000 is both STATE_HTTP_PLAY_READY and STATE_DHHTTP_OK.
 */
package com.talberel.playerlib.download;

/**
 * The code constants are package-private, so only classes in this package can name them; the
 * methods are public.
 */
public class DownloadTypeUtil {
    // HLS 状态码
    static final int HLS_DOWNLOAD_FAILD = 0;
    static final int HLS_DOWNLOAD_BEGIN = 1;
    static final int HLS_DOWNLOAD_END = 2;
    static final int HLS_SEEK_SUCCESS = 3;
    static final int HLS_SEEK_FAILD = 4;
    static final int HLS_ABORT_DONE = 5;
    static final int HLS_RESUME_DONE = 6;
    static final int HLS_DOWNLOAD_TIMEOUT = 7;
    static final int HLS_DOWNLOAD_INDEX_FAILED = 8;
    static final int HLS_SLICE_DONE = 9;
    static final int HLS_PAUSE_DONE = 10;
    static final int HLS_PLAYKEY_ERROR = 11;

    // RTSP / DHHTTP 状态码
    static final int STATE_PACKET_FRAME_ERROR = 0; /**< 丢包率 */
    static final int STATE_RTSP_REQ_ERROR = -1; /**< 请求错误, 返回非200消息 */
    static final int STATE_RTSP_TEARDOWN_ERROR = 1;/**< 发送TEARDOWN错误 */
    static final int STATE_RTSP_DESCRIBE_READY = 2;/**< DESCRIBE成功 */
    static final int STATE_RTSP_AUTHORIZATION_FAIL = 3; /**< 鉴权失败 */
    static final int STATE_RTSP_PLAY_READY = 4;  /**< PLAY 成功 */
    static final int STATE_RTSP_FILE_PLAY_OVER = 5;/**< 文件播放结束 */
    static final int STATE_RTSP_PAUSE_READY = 6;  /**< PAUSE 成功 */
    static final int STATE_RTSP_KEY_MISMATCH = 7; /**< 密钥错误 */
    static final int STATE_RTSP_SERVICE_UNAVAILABLE = 99;/**< 服务不可用，当前用户没有播放权限 */
    static final int STATE_HTTP_PLAY_READY = 1000;  /**< http play success */
    static final int STATE_RTSP_USER_INFO_BASE_START = 100; /**< RTSP 用户信息返回值基地址 */

    static final int STATE_DEVICE_CHECK_FAILED = 503008; /**< 设备状态不可用 */
    static final int STATE_DHHTTP_BAD_REQUEST = 400000; /**< 错误请求 */
    static final int STATE_DHHTTP_UNAUTHORIZED = 401000; /**< 未授权 */
    static final int STATE_DHHTTP_FORBIDDEN = 403000; /**< 没有权限 */
    static final int STATE_DHHTTP_NOTFOUND = 404000; /**< 资源不存在 */
    static final int STATE_DHHTTP_REQ_TIMEOUT = 408000; /**< 请求超时 */
    static final int STATE_DHHTTP_SERVER_ERROR = 500000; /**< 服务器错误 */
    static final int STATE_DHHTTP_SERVER_UNVALILABLE = 503000; /**< 服务不可用 */
    static final int STATE_DHHTTP_GATEWAY_TIMEOUT = 504000; /**< 服务网关超时 */
    static final int STATE_DHHTTP_COMPONENT_ERROR = -1; /**< 组件内部错误 */
    static final int STATE_DHHTTP_CLIENT_ERROR = 1000000; /**< 客户端错误 */
    static final int STATE_DHHTTP_KEY_ERROR = 1000005; /**< 秘钥错误 */
    static final int STATE_DHHTTP_NO_SUPPORT = 408002;/**< 不支持 */
    static final int STATE_HTTPDH_SERVICE_DISCONNECT = 503001; /**< 服务异常 */
    static final int STATE_HTTPDH_DEVICE_BUSY_LINE = 503009;
    static final int STATE_DHHTTP_OK = 1000; /**< HTTP 操作成功 */
    static final int STATE_DHHTTP_PLAY_READY = 3000;/**< HTTP 开始播放
                                                 start play in HTTP protocol */
    static final int STATE_DHHTTP_PAUSE_READY = 4000;/**< HTTP 暂停 pause play
                                                 in HTTP protocol */
    static final int STATE_DHHTTP_PLAY_FILE_OVER = 2000;/**< 播放到文件末尾，文件传输完毕 */
    static final int STATE_DHHTTP_PLAY_FAIL = 5000;/**< HTTP 播放断流(其他状态)
                                               play interrupt because of
                                               streamer error */
    static final int STATE_DHHTTP_PLAY_SLEEP = 8000; /**< DHHTTP 媒体库服务停止发送码流原因为长时间暂停 */
    /**
     * changeDHHTTPStatus treats this code and STATE_DHHTTP_PLAY_SLEEP as the two ends of one
     * inclusive range.
     */
    static final int STATE_DHHTTP_PLAY_SLEEP_TIME = 8100; /**< DHHTTP 播放停止时，发送该事件 */
    static final int STATE_DHHTTP_FLOWLIMIT = 503006; /**< 流量超过上限拒绝连接码流转发 */
    static final int STATE_DHHTTP_P2P_MAXCONNECT = 503007; /**< P2P连接码流转发数到达上限 */

    /**
     * Only HLS_PLAYKEY_ERROR (11) yields the HLS key-error cause. Every other code, listed or not,
     * yields DownloadErrCauseUnknow; for example, 7 (timeout) does.
     */
    public static String changeHlsErrCause(int status) {
        if(status ==HLS_DOWNLOAD_FAILD||status ==HLS_DOWNLOAD_TIMEOUT||
                status == HLS_DOWNLOAD_INDEX_FAILED||status==HLS_DOWNLOAD_FAILD){
            return DownloadConstants.DownloadErrCauseUnknow;
        }else if(status ==HLS_PLAYKEY_ERROR){
            return DownloadConstants.DownloadErrCauseHlsKeyError;
        }else{
            return DownloadConstants.DownloadErrCauseUnknow;
        }
    }

    /**
     * Returns Fail for -1, 0, 1, 3, 7 and 408002 and Finish for 5. Everything else gives
     * Downloading, including PLAY ready 4, PAUSE ready 6 and codes not defined here.
     */
    public static String changeRtspstatus(int status) {
        if(status == STATE_RTSP_REQ_ERROR||status == STATE_PACKET_FRAME_ERROR||
                status == STATE_RTSP_TEARDOWN_ERROR||status == STATE_RTSP_AUTHORIZATION_FAIL
                ||status == STATE_RTSP_KEY_MISMATCH||status == STATE_DHHTTP_NO_SUPPORT){
            return DownloadConstants.DownloadStatusFail;
        }else if(status ==STATE_RTSP_PLAY_READY){
            return DownloadConstants.DownloadStatusDownloading;
        }
        else if(status ==STATE_RTSP_FILE_PLAY_OVER){
            return DownloadConstants.DownloadStatusFinish;
        }else{
            return DownloadConstants.DownloadStatusDownloading;
        }
    }

    /**
     * Covers the same failure codes as changeRtspstatus, but splits out 7 as the RTSP key error.
     * Any code outside these, such as 4, stays DownloadErrCauseUnknow.
     */
    public static String changeRtspErrCuase(int status) {
        String  retCause = DownloadConstants.DownloadErrCauseUnknow;
        if(status == STATE_RTSP_REQ_ERROR||status == STATE_PACKET_FRAME_ERROR||
                status == STATE_RTSP_TEARDOWN_ERROR||status == STATE_RTSP_AUTHORIZATION_FAIL
                ||status == STATE_DHHTTP_NO_SUPPORT){
            retCause = DownloadConstants.DownloadErrCauseFail;
        }else if(status ==STATE_RTSP_KEY_MISMATCH){
            retCause = DownloadConstants.DownloadErrCauseRtspKeyError;
        }
        return retCause;
    }



    /**
     * Starts from Downloading and switches to Fail or Finish only on a match, so unknown codes and
     * success codes such as 1000, 3000 and 4000 report Downloading.
     */
    public static String changeDHHTTPStatus(int status){
        String retStatus = DownloadConstants.DownloadStatusDownloading;
        // -1 matches here through STATE_RTSP_REQ_ERROR; STATE_DHHTTP_COMPONENT_ERROR has the same
        // value, so either name covers it.
        if (status == STATE_HTTPDH_DEVICE_BUSY_LINE || status == STATE_RTSP_REQ_ERROR
                || status == STATE_DEVICE_CHECK_FAILED
                || status == STATE_DHHTTP_BAD_REQUEST
                || status == STATE_DHHTTP_UNAUTHORIZED
                || status == STATE_DHHTTP_FORBIDDEN
                || status == STATE_DHHTTP_NOTFOUND
                || status == STATE_DHHTTP_REQ_TIMEOUT
                || status == STATE_DHHTTP_SERVER_ERROR
                || status == STATE_DHHTTP_SERVER_UNVALILABLE
                || status == STATE_HTTPDH_SERVICE_DISCONNECT

                || status == STATE_DHHTTP_FLOWLIMIT
                || status == STATE_DHHTTP_P2P_MAXCONNECT
                || status == STATE_DHHTTP_PLAY_FAIL
                || status == STATE_DHHTTP_GATEWAY_TIMEOUT

                || status == STATE_DHHTTP_COMPONENT_ERROR
                || status == STATE_DHHTTP_CLIENT_ERROR
                || status == STATE_DHHTTP_KEY_ERROR) {
            retStatus = DownloadConstants.DownloadStatusFail;
        } else if (status >= STATE_DHHTTP_PLAY_SLEEP
                && status <= STATE_DHHTTP_PLAY_SLEEP_TIME) {
            // The range is inclusive from 8000 to 8100, so both sleep codes and any value between
            // them, such as 8050, count as Fail.
            retStatus = DownloadConstants.DownloadStatusFail;
        } else if (status == STATE_DHHTTP_PLAY_FILE_OVER) {
            // 2000 (file fully transferred) is the only code that gives Finish.
            retStatus = DownloadConstants.DownloadStatusFinish;
        }
        return retStatus;
    }

    /**
     * Only 1000005 maps to the DHHTTP key-error cause. Every other code, including failures such
     * as 403000, gives DownloadErrCauseUnknow.
     */
    public static String changeDHHTTPErrCause(int status){
        String retCause = DownloadConstants.DownloadErrCauseUnknow;
        if (status == STATE_DHHTTP_KEY_ERROR) {
            retCause = DownloadConstants.DownloadErrCauseDhHttpKeyError;
        }
        return retCause;
    }

}
