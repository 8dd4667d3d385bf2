/*
 * Translates raw numeric states from three protocol families (HLS, RTSP and an HTTP variant) into
 * DownloadConstants status and error-cause strings. Each family has two pure static methods: one
 * reduces a state to Downloading, Finish or Fail, and the other names a cause. A cause method
 * returns a specific cause only for codes that its status partner maps to Fail. The int constants
 * are package-private, so outside callers pass raw ints, and codes repeat across families, so the
 * method must match the protocol.
 */
package com.galtedex.play2.util.download;

public class DownloadTypeUtil {

    //hls
    static final int HLS_DOWNLOAD_FAILD = 0;
    /**
     * Together with HLS_DOWNLOAD_FAILD above, the HLS states run from 0 to 11 with no gaps.
     */
    static final int HLS_DOWNLOAD_BEGIN = 1;
    static final int HLS_DOWNLOAD_END = 2;
    static final int HLS_SEEK_SUCCESS = 3;
    static final int HLS_SEEK_FAILD = 4;
    static final int HLS_ABORT_DONE = 5;
    static final int HLS_RESUME_DONE = 6;
    static final int HLS_DOWNLOAD_TIMEOUT = 7;
    static final int HLS_DOWNLOAD_INDEX_FAILED = 8;
    static final int HLS_SLICE_DONE = 9 ;
    static final int HLS_PAUSE_DONE = 10 ;
    static final int HLS_PLAYKEY_ERROR = 11 ;

    /**
     * This shares the value 0 with HLS_DOWNLOAD_FAILD, but only the RTSP methods use it, and there
     * it maps to Fail.
     */
    static final int STATE_PACKET_FRAME_ERROR = 0;
    //rtsp
    static final int STATE_RTSP_REQ_ERROR= -1;
    static final int STATE_RTSP_TEARDOWN_ERROR = 1;
    static final int STATE_RTSP_DESCRIBE_READY = 2;
    static final int STATE_RTSP_AUTHORIZATION_FAIL = 3;
    static final int STATE_RTSP_PLAY_READY = 4;
    static final int STATE_RTSP_FILE_PLAY_OVER = 5;
    static final int STATE_RTSP_PAUSE_READY = 6;
    static final int STATE_RTSP_KEY_MISMATCH = 7;
    static final int STATE_RTSP_USER_INFO_BASE_START = 100;

    static final int STATE_RTSP_SERVICE_UNAVAILABLE = 99; //取流验证失败
    /**
     * -1 here equals STATE_RTSP_REQ_ERROR, and the two never appear in the same switch, where Java
     * would reject a duplicate label.
     */
    static final int STATE_DHHTTP_COMPONENT_ERROR = -1;  //等待组件异常
    /**
     * STATE_DHHTTP_OK and STATE_HTTP_PLAY_READY are both 1000, so only one of them can be a case
     * label; changeDHHTTPStatus uses STATE_HTTP_PLAY_READY.
     */
    static final int STATE_DHHTTP_OK = 1000;            //请求响应成功
    /**
     * 8000 through 8100 inclusive form a band rather than single codes, and changeDHHTTPStatus
     * tests it with a range check in its default branch.
     */
    static final int STATE_DHHTTP_PLAY_SLEEP_TIME = 8100;            //等待时间 返回时间+ 8100 = 时间值
    static final int STATE_DHHTTP_PLAY_SLEEP = 8000;            //等待状态 time/ms
    static final int STATE_DHHTTP_PLAY_FILE_OVER = 2000;        //文件播放结束
    static final int STATE_DHHTTP_PLAY_READY  = 3000;           //取流就绪
    static final int STATE_DHHTTP_PAUSE_READY  = 4000;          //暂停就绪
    static final int STATE_HTTP_PLAY_READY = 1000;
    static final int STATE_DHHTTP_PLAY_FAIL = 5000;             //取流失败
    //    HTTP 400  请求无法被服务端识别， 400 请求非法
    static final int STATE_DHHTTP_BAD_REQUEST=400000;
    //    HTTP 401  请求未授权，401 或 407 未认证
    static final int STATE_DHHTTP_UNAUTHORIZED = 401000;
    //    HTTP 403  客户端未被授权访问服务端 403 未授权
    static final int STATE_DHHTTP_FORBIDDEN=403000;
    //    HTTP 404   服务端找不到用户请求的资源 404 未找到
    static final int STATE_DHHTTP_NOTFOUND=404000;
    //    HTTP 408 服务端请求超时
    static final int STATE_DHHTTP_REQ_TIMEOUT=408000;
    //    HTTP 408002 状态码定义 服务不支持
    static final int STATE_DHHTTP_NO_SUPPORT=408002;
    //    HTTP 500 服务端内部错误，服务端无意间处理过程中发生错误
    static final int STATE_DHHTTP_SERVER_ERROR=500000;
    //    HTTP 503  服务端当前无法处理请求，由于超载或系统维护，服务端可能停机
    static final int STATE_DHHTTP_SERVER_UNVALILABLE=503000;
    //    HTTP 503006 累计流量超过限制
    static final int STATE_DHHTTP_FLOWLIMIT=503006;
    //    HTTP 503007 P2P连接数溢出
    static final int STATE_DHHTTP_P2P_MAXCONNECT=503007;
    //    HTTP 503001 设备不在线
    static final int STATE_HTTPDH_SERVICE_DISCONNECT=503001;
    //    HTTP 503008 设备权限检验失败
    static final int STATE_DEVICE_CHECK_FAILED=503008;
    //    HTTP 503009 设备占线
    static final int STATE_HTTPDH_DEVICE_BUSY_LINE=503009;
    //    HTTP 504 状态码定义 响应超时
    static final int STATE_DHHTTP_GATEWAY_TIMEOUT=504000;
    //    客户端错误语法错误
    static final int STATE_DHHTTP_CLIENT_ERROR=1000000;
    //    key校验失败
    static final int STATE_DHHTTP_KEY_ERROR=1000005;
    /**
     * Server errors are an HTTP status times 1000 plus a sub-code, e.g. 404 gives 404000 and 503
     * with sub-code 9 gives 503009. Every listed error, plus -1 and 5000, yields Fail, and 2000
     * yields Finish. The ready codes 3000, 4000 and 1000 fall into default with everything else.
     * There, 8000 to 8100 inclusive also yields Fail, so 8050 is Fail, while 3000 or an unlisted
     * code such as 7 reports Downloading.
     */
    public  static String changeDHHTTPStatus(int status) {
        switch (status){
            case STATE_DHHTTP_COMPONENT_ERROR:
                //等待组件异常
                return DownloadConstants.DownloadStatusFail;
            case STATE_DHHTTP_BAD_REQUEST:
            case STATE_DHHTTP_UNAUTHORIZED:
            case STATE_DHHTTP_FORBIDDEN:
            case STATE_DHHTTP_NOTFOUND:
            case STATE_DHHTTP_REQ_TIMEOUT:
            case STATE_DHHTTP_SERVER_ERROR:
            case STATE_DHHTTP_SERVER_UNVALILABLE:
            case STATE_DHHTTP_FLOWLIMIT:
            case STATE_DHHTTP_P2P_MAXCONNECT:
            case STATE_HTTPDH_SERVICE_DISCONNECT:
            case STATE_DHHTTP_GATEWAY_TIMEOUT:
            case STATE_DEVICE_CHECK_FAILED:
            case STATE_HTTPDH_DEVICE_BUSY_LINE:
            case STATE_DHHTTP_CLIENT_ERROR:
            case STATE_DHHTTP_KEY_ERROR:
            case STATE_DHHTTP_PLAY_FAIL:
                return DownloadConstants.DownloadStatusFail;
            case STATE_DHHTTP_PLAY_FILE_OVER:
                return DownloadConstants.DownloadStatusFinish;
            case STATE_DHHTTP_PAUSE_READY:
            case STATE_DHHTTP_PLAY_READY:
            case STATE_HTTP_PLAY_READY:
            default:
                if(status >=STATE_DHHTTP_PLAY_SLEEP && status <= STATE_DHHTTP_PLAY_SLEEP_TIME){
                    return DownloadConstants.DownloadStatusFail;
                }
                return DownloadConstants.DownloadStatusDownloading;
        }
    }

    /**
     * Only the key-check failure 1000005 has its own cause. Every other code, including the HTTP
     * errors that changeDHHTTPStatus reports as Fail, yields DownloadErrUnknow.
     */
    public  static String changeDHHTTPErrCause(int status){

        switch (status){
            case STATE_DHHTTP_KEY_ERROR:
                return DownloadConstants.DownloadErrCauseDhHttpKeyError;
            default:
                return DownloadConstants.DownloadErrCauseUnknow;
        }
    }


    /**
     * Codes 0, 5, 7, 8 and 11 yield Fail, and 2 yields Finish. The seek results 3 and 4 and
     * slice-done 9 have no case, so like pause and resume they reach default and report
     * Downloading, as does any code outside 0 to 11.
     */
    public  static String changeHLSStatus(int status){
        switch (status){
            case HLS_DOWNLOAD_BEGIN:
                return DownloadConstants.DownloadStatusDownloading;
            case HLS_PLAYKEY_ERROR:
            case HLS_DOWNLOAD_FAILD:
            case HLS_DOWNLOAD_TIMEOUT:
            case HLS_DOWNLOAD_INDEX_FAILED:
            case HLS_ABORT_DONE:
                return DownloadConstants.DownloadStatusFail;
            case HLS_DOWNLOAD_END:
                return DownloadConstants.DownloadStatusFinish;
            //seek paused relume
            case HLS_RESUME_DONE:
            case HLS_PAUSE_DONE:
            default:
                return DownloadConstants.DownloadStatusDownloading;
        }

    }

    /**
     * Only 11 gets a specific cause. The listed cases share the default's result,
     * DownloadErrUnknow.
     */
    public  static String changeHlsErrCause(int status){
        switch (status){
            case HLS_PLAYKEY_ERROR:
                return DownloadConstants.DownloadErrCauseHlsKeyError;
            case HLS_DOWNLOAD_FAILD:
            case HLS_DOWNLOAD_TIMEOUT:
            case HLS_DOWNLOAD_INDEX_FAILED:
            case HLS_DOWNLOAD_END:
            case HLS_ABORT_DONE:
            case HLS_RESUME_DONE:
            case HLS_PAUSE_DONE:
            case HLS_DOWNLOAD_BEGIN:
            default:
                return DownloadConstants.DownloadErrCauseUnknow;
        }

    }


    /**
     * Codes -1, 0, 1, 3, 7 and 408002 yield Fail, and 5 yields Finish. Codes 4, 6, 2 and 99, and
     * any unlisted value such as 100, report Downloading. 408002 comes from the HTTP family's
     * constants.
     */
    static public String changeRtspstatus(int status) {
        switch (status){
            case STATE_RTSP_REQ_ERROR:
            case STATE_PACKET_FRAME_ERROR:
            case STATE_RTSP_TEARDOWN_ERROR:
            case STATE_RTSP_AUTHORIZATION_FAIL:
                return DownloadConstants.DownloadStatusFail;
            case STATE_RTSP_PLAY_READY:
            case STATE_RTSP_PAUSE_READY:
                return DownloadConstants.DownloadStatusDownloading;
            case STATE_RTSP_FILE_PLAY_OVER:
                return DownloadConstants.DownloadStatusFinish;
            case STATE_RTSP_KEY_MISMATCH:
            case STATE_DHHTTP_NO_SUPPORT:
                return DownloadConstants.DownloadStatusFail;
            case STATE_RTSP_DESCRIBE_READY:
            case STATE_RTSP_SERVICE_UNAVAILABLE:
            default:
                return DownloadConstants.DownloadStatusDownloading;
        }
    }

    /**
     * Every code that changeRtspstatus maps to Fail gets a specific cause here: 7 becomes the RTSP
     * key error and the rest become DownloadErrFail. All other codes yield DownloadErrUnknow.
     */
    static public String changeRtspErrCuase(int status) {
        switch (status){
            case STATE_RTSP_KEY_MISMATCH:
                return DownloadConstants.DownloadErrCauseRtspKeyError;
            case STATE_RTSP_REQ_ERROR:
            case STATE_PACKET_FRAME_ERROR:
            case STATE_RTSP_TEARDOWN_ERROR:
            case STATE_RTSP_AUTHORIZATION_FAIL:
            case STATE_DHHTTP_NO_SUPPORT:
                return DownloadConstants.DownloadErrCauseFail;
            case STATE_RTSP_DESCRIBE_READY:
            case STATE_RTSP_PLAY_READY:
            case STATE_RTSP_FILE_PLAY_OVER:
            case STATE_RTSP_PAUSE_READY:
            case STATE_RTSP_SERVICE_UNAVAILABLE:
            default:
                return DownloadConstants.DownloadErrCauseUnknow;
        }
    }

}
