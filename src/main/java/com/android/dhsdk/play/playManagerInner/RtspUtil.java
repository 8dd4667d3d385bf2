/*
 * Converts string event codes into the play status and talk result enums; any code not listed
 * keeps the Unknown default.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.common.TalkResultType;

public class RtspUtil {
    static final String STATE_RTSP_TALK_BUSY_LINE = "10";

    /**
     * Example: "5" gives ePlayEnd, "4" gives eStatusPlayReady, and "-1" or "101" both give
     * ePlayFailed. A null eventCode throws NullPointerException, because a String switch calls
     * hashCode.
     */
    public static PlayStatusType changePlayStatus(String eventCode) {
        PlayStatusType eStatusUnknown = PlayStatusType.eStatusUnknown;
        switch (eventCode) {
            case "-1": {
                eStatusUnknown = PlayStatusType.ePlayFailed;
            }
            break;
            case "0":
            case "1":
            case "3":
            case "99":
            case "101":
            case "102": {
                eStatusUnknown = PlayStatusType.ePlayFailed;
            }
            break;
            case "5": {
                eStatusUnknown = PlayStatusType.ePlayEnd;
            }
            break;
            case "4": {
                eStatusUnknown = PlayStatusType.eStatusPlayReady;
            }
            break;
            case "6": {
                eStatusUnknown = PlayStatusType.eStatusPauseReady;
            }
            break;
            case "7": {
                eStatusUnknown = PlayStatusType.eplayRtspKeyMismatch;
            }
            break;
        }
        return eStatusUnknown;
    }

    /**
     * The same code can mean different things across the two methods: "4" is eTalkSuccess here but
     * eStatusPlayReady for playback, and "101" or "102" stay eTalkUnknown here although they mean
     * ePlayFailed there.
     */
    public static TalkResultType changeTalkerStatus(String eventCode) {
        TalkResultType eTalkUnknown = TalkResultType.eTalkUnknown;
        switch (eventCode) {
            case "4":
                eTalkUnknown = TalkResultType.eTalkSuccess;
            break;
            case STATE_RTSP_TALK_BUSY_LINE:
                eTalkUnknown = TalkResultType.eTalkBusyLine;
            break;
            case "-1":
            case "0":
            case "1":
            case "3":
            case "99":
                eTalkUnknown = TalkResultType.eTalkFailed;
            break;
        }
        return eTalkUnknown;
    }


}
