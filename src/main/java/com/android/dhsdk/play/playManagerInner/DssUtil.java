/*
 * Translates numeric status strings into PlayStatusType and TalkResultType values, and
 * AudioTalkerListener uses changeTalkerStatus for ICCTalk, DPSTalk and CloudBaseTalk results. Both
 * methods return the unknown value for strings that are not all digits, without parsing them, and
 * for codes that have no case.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.common.TalkResultType;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;

public class DssUtil {
    static final int STATUS_ePlayPause = 11;
    static final int STATUS_eResumePlay = 12;
    static final int STATUS_eBusyTalk = 13;

    public static PlayStatusType changePlayStatus(String oriPlayStatus) {
        PlayStatusType statusType = PlayStatusType.eStatusUnknown;
        // The digit check guards parseInt. Codes 2 and 9 both mean the stream was played, and 12
        // has no case, so it maps to eStatusUnknown.
        if (PlayerUtil.isAllDigits(oriPlayStatus)) {
            int numOriPlayStatus = Integer.parseInt(oriPlayStatus);
            switch (numOriPlayStatus) {
                case 1:
                    statusType = PlayStatusType.ePlayFirstFrame;
                    break;

                case 2:
                case 9:
                    statusType = PlayStatusType.eStreamPlayed;
                    break;

                case 3:
                    statusType = PlayStatusType.eNetworkAbort;
                    break;

                case 4:
                    statusType = PlayStatusType.ePlayFailed;
                    break;

                case 5:
                    statusType = PlayStatusType.eBadFile;
                    break;

                case 6:
                    statusType = PlayStatusType.eSeekFailed;
                    break;

                case 7:
                    statusType = PlayStatusType.eSeekSuccess;
                    break;

                case 8:
                    statusType = PlayStatusType.eSeekCrossBorder;
                    break;

                case 10:
                    statusType = PlayStatusType.ePlayNoPermission;
                    break;

                case 11:
                    statusType = PlayStatusType.eStatusPauseReady;
                    break;

                default:
                    break;
            }
        }

        return statusType;
    }

    public static TalkResultType changeTalkerStatus (String oriTalkerStatus) {
        TalkResultType errorType = TalkResultType.eTalkUnknown;
        if (PlayerUtil.isAllDigits(oriTalkerStatus)) {
            int numOriTalkStatus = Integer.parseInt(oriTalkerStatus);
            // Code 1 is success, 2 and 6 are failure, 3 is a restart, and STATUS_eBusyTalk (13) is
            // a busy line; e.g. "13" yields eTalkBusyLine and "4" yields eTalkUnknown.
            switch (numOriTalkStatus) {
                case 1:
                    errorType = TalkResultType.eTalkSuccess;
                    break;

                case 2:
                    errorType = TalkResultType.eTalkFailed;
                    break;

                case 6:
                    errorType = TalkResultType.eTalkFailed;
                    break;

                case STATUS_eBusyTalk:
                    errorType = TalkResultType.eTalkBusyLine;
                    break;
                case 3:
                    errorType = TalkResultType.eTalkReStart;
                    break;
                default:
                    break;
            }
        }

        return errorType;
    }
}
