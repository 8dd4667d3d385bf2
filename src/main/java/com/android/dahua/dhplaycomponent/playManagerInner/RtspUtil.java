/*
 * Maps RTSP session states, plus a few HTTP-side codes, onto PlayStatusType for playback and
 * TalkResultType for intercom. Both methods are stateless switches with no default branch, so any
 * code not listed keeps its initial unknown value.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

/**
 * RTSP状态转换
 */
public class RtspUtil {
    static final int STATE_RTSP_REQ_ERROR               = -1;
    /**
     * Failure codes start at -1 and 0, so a zero state is an error rather than a neutral value.
     */
    static final int STATE_PACKET_FRAME_ERROR           = 0;
    static final int STATE_RTSP_TEARDOWN_ERROR          = 1;
    static final int STATE_RTSP_DESCRIBE_READY          = 2;
    static final int STATE_RTSP_AUTHORIZATION_FAIL      = 3;
    static final int STATE_RTSP_PLAY_READY              = 4;
    static final int STATE_RTSP_FILE_PLAY_OVER          = 5;//文件播放结束
    static final int STATE_RTSP_PAUSE_READY             = 6;
    static final int STATE_RTSP_KEY_MISMATCH            = 7;

    static final int STATE_RTSP_SERVICE_UNAVAILABLE     = 99; //请求超时
    static final int STATE_RTSP_USER_INFO_BASE_START    = 100;

    /**
     * HTTP play-ready value, read only by changeTalkerStatus; changePlayStatus leaves 1000 as
     * unknown.
     */
    static final int STATE_HTTP_PLAY_READY              = 1000;
    static final int STATE_RTSP_TALK_BUSY_LINE          = 10;


    /**
     * Same value as the not-supported code in HttpUtil. Here both methods treat it as a failure.
     */
    static final int STATE_DHHTTP_NO_SUPPORT             = 408002;//平台返回不支持

    public static PlayStatusType changePlayStatus (int param) {
        PlayStatusType playStatusType = PlayStatusType.eStatusUnknown;
        switch (param) {

            // Describe-ready is listed but keeps eStatusUnknown; only play-ready (4) yields
            // eStatusPlayReady.
            case STATE_RTSP_DESCRIBE_READY:
                break;
            case STATE_RTSP_PLAY_READY:
                playStatusType = PlayStatusType.eStatusPlayReady;
                break;
            case STATE_RTSP_KEY_MISMATCH:
                playStatusType = PlayStatusType.eplayRtspKeyMismatch;
                break;
            case STATE_RTSP_FILE_PLAY_OVER:
                playStatusType = PlayStatusType.ePlayEnd;
                break;

            case STATE_RTSP_PAUSE_READY:
                playStatusType = PlayStatusType.eStatusPauseReady; 
                break;
            case STATE_DHHTTP_NO_SUPPORT:
            case STATE_RTSP_REQ_ERROR:
            case STATE_PACKET_FRAME_ERROR:
            case STATE_RTSP_TEARDOWN_ERROR:
            case STATE_RTSP_AUTHORIZATION_FAIL:
                playStatusType = PlayStatusType.ePlayFailed;
                break;
        }
        return playStatusType;
    }

    /**
     * 对讲状态处理
     *
     */
    public static TalkResultType changeTalkerStatus(int param) {
        TalkResultType talkResultType = TalkResultType.eTalkUnknow;
        switch (param) {

            case STATE_RTSP_PLAY_READY:
            case STATE_HTTP_PLAY_READY:
                talkResultType = TalkResultType.eTalkSuccess;
                break;

            case STATE_RTSP_REQ_ERROR:
            case STATE_PACKET_FRAME_ERROR:
            case STATE_RTSP_AUTHORIZATION_FAIL:
            case STATE_RTSP_TEARDOWN_ERROR:
            case STATE_DHHTTP_NO_SUPPORT:
                talkResultType = TalkResultType.eTalkFailed;
                break;

            // Busy line, value 10, is recognised only for intercom; changePlayStatus returns
            // unknown for it.
            case STATE_RTSP_TALK_BUSY_LINE:       //设备忙线
                talkResultType = TalkResultType.eTalkBusyLine;
                break;
        }
        return talkResultType;

    }
}
