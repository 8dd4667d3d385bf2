/*
 * Decodes numeric status codes from the player's auto protocol into PlayStatusType for playback
 * and TalkResultType for talk. 1000 and 2000 are normal states and -1 is a generic error. The
 * other codes form blocks by their leading digits: each 20x000 base code names one open-protocol
 * error class, and its subcodes share those digits. Both methods are stateless switch lookups, and
 * a code missing from a switch returns that method's unknown value. AudioTalkerListener calls
 * changeTalkerStatus for AutoTalk sessions.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

/**
 * 自由协议 播放器错误码说明
 */
public class AutoUtil {
    //播放器结果 对应开放协议 200000（状态码正常）
    public static final int STATE_MEDIA_OK = 1000;
    //播放器结果 对应开放协议 200001（状态码正常 播放结束 客户端进行sipbye，服务器会调用此回调）
    public static final int STATE_MEDIA_PLAY_OVER = 2000;
    //播放器结果 对应开放协议 200005 （状态码正常 进行更新播放URL的操作）
    public static final int STATE_MEDIA_UPDATE_URL = 3000;

    /**
     * Generic error; both methods count it as a failure.
     */
    public static final int STATE_MEDIA_ERROR = -1;

    //消息直播结束返回的错误码
    public static final int STATE_MEDIA_LIVE_FINISH = 16390;
    /**************************************对应开放协议 500的错误码 -- 服务器未知错误 */
    public static final int STATE_MEDIA_UNKNOWN = 200000;

    /**************************************对应开放协议 601的错误码 -- 参数错误 */
    public static final int STATE_MEDIA_BAD_REQ = 201000;

    /**************************************对应开放协议 401的错误码 -- 权限错误 */
    public static final int STATE_MEDIA_UNAUTHORIZED = 202000;
    /**
     * Subcodes keep their block's leading digits, so 202015 sits in the 202000 unauthorized block
     * and maps to the same failure result in both methods.
     */
    public static final int STATE_MEDIA_UNAUTHORIZED_ACCOUNT_BLOCK = 202015;

    /**************************************对应开放协议 403的错误码 -- 密码错误 */
    public static final int STATE_MEDIA_FORBIDDEN = 203000;
    public static final int STATE_MEDIA_PWD_UNINIT = 203018;
    /**************************************对应开放协议 404的错误码 -- 资源不存在 */
    public static final int STATE_MEDIA_NOTFOUND = 204000;
    /**
     * Busy line is the one not-found code the methods split: playback reports it as ePlayFailed,
     * talk as eTalkBusyLine.
     */
    public static final int STATE_MEDIA_NOTFOUND_DEVICE_BUSYLINE = 204013;
    public static final int STATE_MEDIA_NOTFOUND_DEVICE_CHECK_FAIL = 204012;

    /**
     * These 2040xx server-side not-found codes are plain failures in both methods.
     */
    public static final int STATE_MEDIA_NOTFOUND_SERVER_SOURCE = 204024;
    public static final int STATE_MEDIA_NOTFOUND_SERVER_SOURCE_INIT_FAIL = 204025;
    public static final int STATE_MEDIA_NOTFOUND_SERVER_MEDIA_SINK_FAIL = 204027;
    public static final int STATE_MEDIA_NOTFOUND_SERVER_CONFIG_DISABLE = 204028;
    public static final int STATE_MEDIA_NOTFOUND_SERVER_SRTP_INIT_FAIL = 204029;

    /**************************************对应开放协议 408/409的错误码 -- 超时或冲突 */
    public static final int STATE_MEDIA_TIMEOUT = 205000;
    /**
     * The 205xxx timeouts are the only codes that give eStatusTimeOut in changePlayStatus; in
     * changeTalkerStatus they are ordinary eTalkFailed.
     */
    public static final int STATE_MEDIA_KEEPLIVE_TIMEOUT = 205001;
    public static final int STATE_MEDIA_REQ_TIMEOUT = 205002;
    /**************************************对应开放协议 500的错误码 -- 服务器内部错误 */
    public static final int STATE_MEDIA_SERVER_ERROR = 206000;
    /**
     * All of the 206xxx server-error subcodes, from network data errors to pause-control changes,
     * map to ePlayFailed and eTalkFailed.
     */
    public static final int STATE_MEDIA_NETDATA_ERROR = 206006;
    public static final int STATE_MEDIA_SOCKCONNECT_ERROR = 206007;
    public static final int STATE_MEDIA_CMD_PARSE_FAIL = 206010;
    public static final int STATE_MEDIA_SERVER_BYE = 206011;
    public static final int STATE_MEDIA_SERVER_SOURCE_ERROR = 206016;
    public static final int STATE_MEDIA_CHECK_CHANNEL_AUTH_FAIL = 206017;
    public static final int STATE_MEDIA_SERVER_PLAY_CONTROL_FAIL = 206026;
    public static final int STATE_MEDIA_SERVER_NOTSUPPORT_TRANSMODE = 206030;
    public static final int STATE_MEDIA_SERVER_RECV_TEARDOWN = 206031;
    public static final int STATE_MEDIA_SERVER_RECV_ERROR = 206032;
    public static final int STATE_MEDIA_SERVER_SEND_ERROR = 206033;
    public static final int STATE_MEDIA_SERVER_SEND_TIMEOUT = 206034;
    public static final int STATE_MEDIA_SERVER_RECV_RTCP_BYE = 206035;
    public static final int STATE_MEDIA_SERVER_KEEPALIVE_FAIL = 206036;
    public static final int STATE_MEDIA_SERVER_SEPARATOR_ERROR = 206037;
    public static final int STATE_MEDIA_SERVER_SDP_CHANGE = 206038;
    public static final int STATE_MEDIA_SERVER_SERVER_DOWN = 206039;
    public static final int STATE_MEDIA_SERVER_AUTH_CHANGE = 206040;
    public static final int STATE_MEDIA_SERVER_APP_CLOSE = 206041;
    public static final int STATE_MEDIA_SERVER_MULTICFG_CHANGE = 206042;
    public static final int STATE_MEDIA_SERVER_SOURCE_ENCRYPT_CHANGE = 206043;
    public static final int STATE_MEDIA_SERVER_PAUSE_CONTROL_CHANGE = 206044;
    /**************************************对应开放协议 503的错误码 -- 服务不可用 */
    public static final int STATE_MEDIA_SERVER_UNAVAILABLE = 207000;
    /**
     * Connection-limit, flow-limit and unencrypted-transport codes are listed as failures in both
     * switches.
     */
    public static final int STATE_MEDIA_SERVER_MAX_CONNECT = 207019;
    public static final int STATE_MEDIA_FLOW_LIMIT = 207020;
    public static final int STATE_MEDIA_P2P_MAX_CONNECT = 207021;
    public static final int STATE_MEDIA_TRANSPORT_UNENCRYPT = 207022;
    /**************************************对应开放协议 504的错误码 -- 超时 */
    public static final int STATE_MEDIA_GATEWAY_TIMEOUT = 208000;
    /**
     * Although named a socket timeout, 208008, like 208000, goes to ePlayFailed rather than
     * eStatusTimeOut.
     */
    public static final int STATE_MEDIA_SOCK_TIMEOUT = 208008;

    /**************************************对应开放协议 503的错误码 -- 服务不可用 */
    public static final int STATE_MEDIA_ENCRYPT_ERROR = 209000;
    /**
     * 209000 and 209009 give ePlayDhHttpKeyError for playback, but 209014 in the same block gives
     * plain ePlayFailed; talk maps all three to eTalkFailed.
     */
    public static final int STATE_MEDIA_ENCRYTP_INCORRECT = 209009;
    public static final int STATE_MEDIA_KMS_UNAVAILABLE = 209014;

    /**************************************对应开放协议 500的错误码 -- 传输错误 */
    public static final int STATE_MEDIA_TRANS_ERROR = 210000;
    /**
     * Transport send and disconnect codes are plain failures in both methods.
     */
    public static final int STATE_MEDIA_SERVER_DISCONNECT = 210003;
    public static final int STATE_MEDIA_SEND_ERROR = 210004;
    public static final int STATE_MEDIA_SEND_TIMEOUT = 210005;
    /**************************************对应开放协议 503的错误码 -- 服务不可用 */
    public static final int STATE_MEDIA_STREAM_ERROR = 211000;
    /**
     * A stream encryption error falls in the general failure group, not the key-error group.
     */
    public static final int STATE_MEDIA_STREAM_ENCRYPT_ERROR = 211023;

    /**
     * Maps a player status code to a playback state: 1000 gives eStatusPlayReady, 2000 gives
     * ePlayEnd, 205001 gives eStatusTimeOut, 209009 gives ePlayDhHttpKeyError, and 206011 gives
     * ePlayFailed.
     */
    public static PlayStatusType changePlayStatus(int value) {
        // This is the result for any code without a case, such as STATE_MEDIA_UPDATE_URL (3000)
        // and STATE_MEDIA_LIVE_FINISH (16390).
        PlayStatusType playStatusType = PlayStatusType.eStatusUnknown;
        switch (value) {
            case STATE_MEDIA_OK:
                playStatusType = PlayStatusType.eStatusPlayReady;
                break;
            case STATE_MEDIA_UNKNOWN:
            case STATE_MEDIA_BAD_REQ:
            case STATE_MEDIA_UNAUTHORIZED:
            case STATE_MEDIA_FORBIDDEN:
            case STATE_MEDIA_UNAUTHORIZED_ACCOUNT_BLOCK:
            case STATE_MEDIA_NOTFOUND:
            case STATE_MEDIA_NOTFOUND_DEVICE_CHECK_FAIL:
            case STATE_MEDIA_NOTFOUND_DEVICE_BUSYLINE:
            case STATE_MEDIA_NOTFOUND_SERVER_SOURCE:
            case STATE_MEDIA_NOTFOUND_SERVER_SOURCE_INIT_FAIL:
            case STATE_MEDIA_NOTFOUND_SERVER_MEDIA_SINK_FAIL:
            case STATE_MEDIA_NOTFOUND_SERVER_CONFIG_DISABLE:
            case STATE_MEDIA_NOTFOUND_SERVER_SRTP_INIT_FAIL:
            case STATE_MEDIA_SERVER_ERROR:
            case STATE_MEDIA_SERVER_SOURCE_ERROR:
            case STATE_MEDIA_CHECK_CHANNEL_AUTH_FAIL:
            case STATE_MEDIA_CMD_PARSE_FAIL:
            case STATE_MEDIA_SERVER_BYE:
            case STATE_MEDIA_NETDATA_ERROR:
            case STATE_MEDIA_SOCKCONNECT_ERROR:
            case STATE_MEDIA_SERVER_UNAVAILABLE:
            case STATE_MEDIA_SERVER_SERVER_DOWN:
            case STATE_MEDIA_SERVER_NOTSUPPORT_TRANSMODE:
            case STATE_MEDIA_SERVER_RECV_TEARDOWN:
            case STATE_MEDIA_SERVER_RECV_ERROR:
            case STATE_MEDIA_GATEWAY_TIMEOUT:
            case STATE_MEDIA_TRANS_ERROR:
            case STATE_MEDIA_STREAM_ERROR:
            // Case order inside a group does not matter, so a new failure code can be added
            // anywhere in this list.
            case STATE_MEDIA_ERROR:
            case STATE_MEDIA_KMS_UNAVAILABLE:
            case STATE_MEDIA_SOCK_TIMEOUT:
            case STATE_MEDIA_SEND_ERROR:
            case STATE_MEDIA_SEND_TIMEOUT:
            case STATE_MEDIA_SERVER_DISCONNECT:
            case STATE_MEDIA_SERVER_MAX_CONNECT:
            case STATE_MEDIA_FLOW_LIMIT:
            case STATE_MEDIA_SERVER_SEND_ERROR:
            case STATE_MEDIA_SERVER_SEND_TIMEOUT:
            case STATE_MEDIA_SERVER_RECV_RTCP_BYE:
            case STATE_MEDIA_SERVER_KEEPALIVE_FAIL:
            case STATE_MEDIA_SERVER_SEPARATOR_ERROR:
            case STATE_MEDIA_SERVER_SDP_CHANGE:
            case STATE_MEDIA_SERVER_AUTH_CHANGE:
            case STATE_MEDIA_SERVER_APP_CLOSE:
            case STATE_MEDIA_SERVER_MULTICFG_CHANGE:
            case STATE_MEDIA_SERVER_SOURCE_ENCRYPT_CHANGE:
            case STATE_MEDIA_SERVER_PAUSE_CONTROL_CHANGE:
            case STATE_MEDIA_STREAM_ENCRYPT_ERROR:
            case STATE_MEDIA_PWD_UNINIT:
            case STATE_MEDIA_P2P_MAX_CONNECT:
            case STATE_MEDIA_TRANSPORT_UNENCRYPT:
            case STATE_MEDIA_SERVER_PLAY_CONTROL_FAIL:
                playStatusType = PlayStatusType.ePlayFailed;
                break;
            // Only these three codes produce a timeout state; other timeout-named codes above
            // count as plain failures.
            case STATE_MEDIA_KEEPLIVE_TIMEOUT:
            case STATE_MEDIA_TIMEOUT:
            case STATE_MEDIA_REQ_TIMEOUT:
                playStatusType = PlayStatusType.eStatusTimeOut;
                break;
            // These two encryption codes alone produce the key-error state.
            case STATE_MEDIA_ENCRYPT_ERROR:
            case STATE_MEDIA_ENCRYTP_INCORRECT:
                playStatusType = PlayStatusType.ePlayDhHttpKeyError;
                break;
            // Play-over is the only code that ends playback normally.
            case STATE_MEDIA_PLAY_OVER:
                playStatusType = PlayStatusType.ePlayEnd;
                break;
        }
        return playStatusType;
    }

    /**
     * 根据透传过来的后台错误码 判定采样音频的类型
     * @param resultCode
     */
    public static TalkResultType changeTalkerStatus(int resultCode) {
        // This is the result for unlisted codes; unlike changePlayStatus, 2000 (play over) has no
        // case here, so it also returns eTalkUnknow.
        TalkResultType talkResultType = TalkResultType.eTalkUnknow;
        switch (resultCode) {
            // Only 1000 counts as talk success.
            case STATE_MEDIA_OK:
                talkResultType = TalkResultType.eTalkSuccess;
                break;

            case STATE_MEDIA_BAD_REQ:
            case STATE_MEDIA_UNKNOWN:
            case STATE_MEDIA_UNAUTHORIZED:
            case STATE_MEDIA_FORBIDDEN:
            case STATE_MEDIA_UNAUTHORIZED_ACCOUNT_BLOCK:
            case STATE_MEDIA_NOTFOUND:
            case STATE_MEDIA_NOTFOUND_DEVICE_CHECK_FAIL:
            case STATE_MEDIA_NOTFOUND_SERVER_SOURCE:
            case STATE_MEDIA_NOTFOUND_SERVER_SOURCE_INIT_FAIL:
            case STATE_MEDIA_NOTFOUND_SERVER_MEDIA_SINK_FAIL:
            case STATE_MEDIA_NOTFOUND_SERVER_CONFIG_DISABLE:
            case STATE_MEDIA_NOTFOUND_SERVER_SRTP_INIT_FAIL:
            case STATE_MEDIA_SERVER_ERROR:
            case STATE_MEDIA_SERVER_SOURCE_ERROR:
            case STATE_MEDIA_CHECK_CHANNEL_AUTH_FAIL:
            case STATE_MEDIA_CMD_PARSE_FAIL:
            case STATE_MEDIA_SERVER_BYE:
            case STATE_MEDIA_NETDATA_ERROR:
            case STATE_MEDIA_SOCKCONNECT_ERROR:
            case STATE_MEDIA_SERVER_UNAVAILABLE:
            case STATE_MEDIA_SERVER_SERVER_DOWN:
            case STATE_MEDIA_SERVER_NOTSUPPORT_TRANSMODE:
            case STATE_MEDIA_SERVER_RECV_TEARDOWN:
            case STATE_MEDIA_SERVER_RECV_ERROR:
            case STATE_MEDIA_GATEWAY_TIMEOUT:
            case STATE_MEDIA_TRANS_ERROR:
            case STATE_MEDIA_STREAM_ERROR:
            case STATE_MEDIA_ERROR:
            case STATE_MEDIA_KMS_UNAVAILABLE:
            case STATE_MEDIA_SOCK_TIMEOUT:
            case STATE_MEDIA_SEND_ERROR:
            case STATE_MEDIA_SEND_TIMEOUT:
            case STATE_MEDIA_SERVER_DISCONNECT:
            case STATE_MEDIA_SERVER_MAX_CONNECT:
            case STATE_MEDIA_FLOW_LIMIT:
            case STATE_MEDIA_SERVER_SEND_ERROR:
            case STATE_MEDIA_SERVER_SEND_TIMEOUT:
            case STATE_MEDIA_SERVER_RECV_RTCP_BYE:
            case STATE_MEDIA_SERVER_KEEPALIVE_FAIL:
            case STATE_MEDIA_SERVER_SEPARATOR_ERROR:
            case STATE_MEDIA_SERVER_SDP_CHANGE:
            case STATE_MEDIA_SERVER_AUTH_CHANGE:
            case STATE_MEDIA_SERVER_APP_CLOSE:
            case STATE_MEDIA_SERVER_MULTICFG_CHANGE:
            case STATE_MEDIA_SERVER_SOURCE_ENCRYPT_CHANGE:
            case STATE_MEDIA_SERVER_PAUSE_CONTROL_CHANGE:
            // Encryption codes, which playback separates as key errors, are ordinary talk failures
            // here.
            case STATE_MEDIA_ENCRYPT_ERROR:
            case STATE_MEDIA_ENCRYTP_INCORRECT:
            case STATE_MEDIA_STREAM_ENCRYPT_ERROR:
            case STATE_MEDIA_P2P_MAX_CONNECT:
            case STATE_MEDIA_SERVER_PLAY_CONTROL_FAIL:
            case STATE_MEDIA_PWD_UNINIT:
            case STATE_MEDIA_TRANSPORT_UNENCRYPT:
            // Timeout codes, which playback keeps as a separate state, are ordinary talk failures
            // here.
            case STATE_MEDIA_TIMEOUT:
            case STATE_MEDIA_KEEPLIVE_TIMEOUT:
            case STATE_MEDIA_REQ_TIMEOUT:
                talkResultType = TalkResultType.eTalkFailed;
                break;
            // This is the only code that produces eTalkBusyLine.
            case STATE_MEDIA_NOTFOUND_DEVICE_BUSYLINE:
                talkResultType = TalkResultType.eTalkBusyLine;
                break;
        }
        return talkResultType;
    }
}
