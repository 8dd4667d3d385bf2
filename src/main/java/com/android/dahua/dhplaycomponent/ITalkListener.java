package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.TalkResultType;

/**
 * Talk results of a window; callers override what they need.
 */
public class ITalkListener {
    public void onTalkResult(int cellWindowId, TalkResultType resultType, String msg, int errorCode) {
    }
}
