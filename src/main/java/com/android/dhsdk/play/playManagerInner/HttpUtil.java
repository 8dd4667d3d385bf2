/*
 * Decodes HTTP play and talk status strings into PlayStatusType and TalkResultType values, with
 * unlisted codes mapped to the unknown value. AudioTalkerListener calls changeTalkerStatus for
 * HttpTalk results.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.common.TalkResultType;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;

public class HttpUtil {
    static final int STATE_DHHTTP_PLAY_SLEEP_RANGE_START = 8000;
    static final int STATE_DHHTTP_PLAY_SLEEP_TIME_RANGE_END = 9000;
    public static PlayStatusType changePlayStatus(String status) {
        PlayStatusType type = PlayStatusType.eStatusUnknown;
        if (!PlayerUtil.isAllDigits(status)) {
            return type;
        }

        int errorcode = Integer.parseInt(status);
        // The sleep range is inclusive and checked before the switch, so "8000", "8500" and "9000"
        // all give ePlaySleep.
        if (errorcode >=STATE_DHHTTP_PLAY_SLEEP_RANGE_START && errorcode <=STATE_DHHTTP_PLAY_SLEEP_TIME_RANGE_END ) {
            type = PlayStatusType.ePlaySleep;
            return type;
        }else {
            // Cases compare the original text rather than the parsed number, so a zero-padded
            // "01000" parses fine but maps to eStatusUnknown.
            switch (status) {
                case "1000":
                case "3000":
                    type = PlayStatusType.eStatusPlayReady;
                    break;
                case "1000005":
                    type = PlayStatusType.ePlayDhHttpKeyError;
                    break;
                case "2000":
                    type = PlayStatusType.ePlayEnd;
                    break;
                case "4000":
                    type = PlayStatusType.eStatusPauseReady;
                    break;
                case "-1":
                case "5000":
                case "503000":
                case "503007":
                case "503008":
                case "1000000":
                case "503009":
                case "503006":
                case "400000":
                case "504000":
                case "404000":
                case "401000":
                case "408000":
                case "403000":
                case "503001":
                case "401011":
                case "504036":
                case "504015":
                case "500000":
                    type =  PlayStatusType.ePlayFailed;
                    break;
            }
        }
        return type;

    }

    /**
     * There is no digit check here, so status must be non-null. "1000005" is a talk failure here,
     * while changePlayStatus treats it as ePlayDhHttpKeyError, and "503009" alone signals a busy
     * line.
     */
    public static TalkResultType changeTalkerStatus(String status) {
        TalkResultType errorType = TalkResultType.eTalkUnknown;
        switch (status) {
            case "1000":
            case "3000":
                errorType = TalkResultType.eTalkSuccess;
                break;
            case "-1":
            case "5000":
            case "503000":
            case "503007":
            case "503008":
            case "404000":
            case "400000":
            case "1000000":
            case "503006":
            case "503001":
            case "504000":
            case "408000":
            case "1000005":
            case "401000":
            case "403000":
            case "500000":
                errorType =  TalkResultType.eTalkFailed;
                break;
            case "503009":
                errorType = TalkResultType.eTalkBusyLine;
                break;
        }
        return errorType;
    }
}
