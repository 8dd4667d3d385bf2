/*
 * Converts integer states from the HTTP streaming layer into PlayStatusType for video and
 * TalkResultType for intercom. Both methods are stateless: each starts from an unknown value and
 * replaces it only when the code is recognised. Most platform and device error codes fold into a
 * single failure result. Success, pause, end-of-file, key error and the sleep range each get their
 * own state. Both methods check the same error list, but the busy-line and key-error codes are
 * routed differently for talk than for play.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

public class HttpUtil {
    /***** 播放状态 *******/
    static final int STATE_DHHTTP_NOTFOUND               = 404000; 		//平台返回未找到通道
    static final int STATE_DHHTTP_FORBIDDEN              = 403000; 		//平台返回未授权
    static final int STATE_DHHTTP_UNAUTHORIZED           = 401000; 		//平台返回身份认证失败
    static final int STATE_DHHTTP_OK                     = 1000;   		//播放成功
    static final int STATE_DHHTTP_PLAY_READY             = 3000;        //播放用户状态
    static final int STATE_DHHTTP_PAUSE_READY            = 4000;        //暂停状态
    static final int STATE_DHHTTP_PLAY_FAIL              = 5000;        //播放失败状态
    static final int STATE_DHHTTP_PLAY_FILE_OVER         = 2000;   		//文件播放结束
    static final int STATE_DHHTTP_REQ_TIMEOUT            = 408000; 		//平台返回播放超时
    static final int STATE_DHHTTP_NO_SUPPORT             = 408002; 		//平台返回不支持
    static final int STATE_DHHTTP_SERVER_ERROR           = 500000; 		//平台返回服务器处理失败
    static final int STATE_DHHTTP_KEY_ERROR              = 1000005;     //在线播放视频秘钥错误

    static final int STATE_DHHTTP_SERVER_UNVALILABLE     = 503000; 		//平台返回服务错误
    static final int STATE_DHHTTP_CLIENT_ERROR           = 1000000;     //设备返回的错误
    static final int STATE_DHHTTP_BAD_REQUEST            = 400000;   	//平台返回请求错误
    static final int STATE_DHHTTP_COMPONENT_ERROR        = -1;            //引擎内部失败

    static final int STATE_DHHTTP_FLOWLIMIT              = 503006;         //平台返回流量超限
    static final int STATE_DHHTTP_P2P_MAXCONNECT         = 503007;         //平台返回设备连接达上线
    static final int STATE_DHHTTP_GATEWAY_TIMEOUT        = 504000;        //平台返回网关超时
    static final int STATE_DEVICE_CHECK_FAILED           = 503008;          //设备校验失败
    static final int STATE_DHHTTP_LHTS_CONNECT_FAILED    = 504036;          //连接LHTS服务器失败

    /**
     * Lower and upper bounds of the sleep range used by changePlayStatus. For example, 8050 is
     * reported as ePlaySleep even though no constant names it.
     */
    static final int STATE_DHHTTP_PLAY_SLEEP             =8000;
    static final int STATE_DHHTTP_PLAY_SLEEP_TIME        =8100;

    /******对讲状态 ********/
    static final int STATE_HTTPDH_DEVICE_BUSY_LINE       = 503009;        //对讲错误，设备忙线
    static final int STATE_HTTPDH_SERVICE_DISCONNECT     = 503001;        //			平台服务断掉


    public static PlayStatusType changePlayStatus (int param) {
        PlayStatusType playStatusType = PlayStatusType.eStatusUnknown;
        // The range test runs before the switch, so every value from 8000 to 8100 inclusive is
        // treated alike. A value just outside, such as 8101, falls into the switch and returns
        // eStatusUnknown.
        if(param >= STATE_DHHTTP_PLAY_SLEEP && param <= STATE_DHHTTP_PLAY_SLEEP_TIME){
            playStatusType = PlayStatusType.ePlaySleep;
        }else {
            switch (param) {

                // Any of these codes ends playback as a failure. This includes the intercom
                // busy-line code 503009, which changeTalkerStatus reports separately.
                case STATE_DHHTTP_BAD_REQUEST:
                case STATE_DHHTTP_CLIENT_ERROR:
                case STATE_DHHTTP_COMPONENT_ERROR:
                case STATE_DHHTTP_PLAY_FAIL:
                case STATE_DHHTTP_NOTFOUND:
                case STATE_DHHTTP_FORBIDDEN:
                case STATE_DHHTTP_UNAUTHORIZED:
                case STATE_DHHTTP_REQ_TIMEOUT:
                case STATE_DHHTTP_SERVER_ERROR:
                case STATE_DHHTTP_SERVER_UNVALILABLE:
                case STATE_DHHTTP_FLOWLIMIT:
                case STATE_DHHTTP_P2P_MAXCONNECT:
                case STATE_DHHTTP_GATEWAY_TIMEOUT:
                case STATE_HTTPDH_SERVICE_DISCONNECT:
                case STATE_DEVICE_CHECK_FAILED:
                case STATE_HTTPDH_DEVICE_BUSY_LINE:
                case STATE_DHHTTP_LHTS_CONNECT_FAILED:
                    playStatusType = PlayStatusType.ePlayFailed;
                    break;

                // The success code and the play-ready user state both report eStatusPlayReady.
                case STATE_DHHTTP_OK:
                case STATE_DHHTTP_PLAY_READY:
                    playStatusType = PlayStatusType.eStatusPlayReady;
                    break;
                case STATE_DHHTTP_PAUSE_READY:
                    playStatusType = PlayStatusType.eStatusPauseReady;
                    break;
                case STATE_DHHTTP_PLAY_FILE_OVER:
                    playStatusType = PlayStatusType.ePlayEnd;
                    break;
                // The key-error code gets its own play state, while changeTalkerStatus counts the
                // same value as a plain failure.
                case STATE_DHHTTP_KEY_ERROR:
                    playStatusType = PlayStatusType.ePlayDhHttpKeyError;
                    break;
                default:
                    break;
            }
        }

        return playStatusType;
    }

    /**
     * 对讲状态处理
     */
    public static TalkResultType changeTalkerStatus(int param) {
        TalkResultType talkResultType = TalkResultType.eTalkUnknow;
        switch (param) {

            // Success and play-ready both count as a started intercom, mirroring their play
            // mapping.
            case STATE_DHHTTP_OK:
            case STATE_DHHTTP_PLAY_READY:
                talkResultType = TalkResultType.eTalkSuccess;
                break;

            case STATE_DHHTTP_BAD_REQUEST:
            case STATE_DHHTTP_CLIENT_ERROR:
            case STATE_DHHTTP_COMPONENT_ERROR:
            case STATE_DHHTTP_PLAY_FAIL:
            case STATE_DHHTTP_NOTFOUND:
            case STATE_DHHTTP_FORBIDDEN:
            case STATE_DHHTTP_UNAUTHORIZED:
            case STATE_DHHTTP_REQ_TIMEOUT:
            case STATE_DHHTTP_SERVER_ERROR:
            case STATE_DHHTTP_SERVER_UNVALILABLE:
            case STATE_DHHTTP_FLOWLIMIT:
            case STATE_DHHTTP_P2P_MAXCONNECT:
            case STATE_DHHTTP_GATEWAY_TIMEOUT:
            case STATE_HTTPDH_SERVICE_DISCONNECT:
            case STATE_DEVICE_CHECK_FAILED:
            case STATE_DHHTTP_KEY_ERROR:
                talkResultType = TalkResultType.eTalkFailed;
                break;
                
            // Busy line is the only error code here with its own intercom result.
            case STATE_HTTPDH_DEVICE_BUSY_LINE:       //设备忙线
                talkResultType = TalkResultType.eTalkBusyLine;
                break;
            
            default:       
                break;
        }
        return talkResultType;
    }

}
