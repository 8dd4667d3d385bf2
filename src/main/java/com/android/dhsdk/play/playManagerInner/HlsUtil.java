/*
 * Maps state strings to PlayStatusType by exact text; "5" and "7" both mean a network abort, and
 * unlisted states are unknown.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

public class HlsUtil {
    public static PlayStatusType changePlayStatus(String state) {
        PlayStatusType type = PlayStatusType.eStatusUnknown;
        // Matching is on the string itself, so state must not be null and "011" does not match
        // "11".
        switch (state) {
            case "0":
                type = PlayStatusType.ePlayFailed;
                break;
            case "3":
                type = PlayStatusType.eSeekSuccess;
                break;
            case "4":
                type = PlayStatusType.eSeekFailed;
                break;
            case "11":
                type = PlayStatusType.eplayHlsKeyError;
                break;
            case "5":
            case "7":
                type = PlayStatusType.eNetworkAbort;
                break;
        }
        return type;
    }
}
