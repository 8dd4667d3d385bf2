/*
 * Empty talk-result callback carrying result type, message and error code, meant for overriding.
 */
package com.android.dhsdk.play;

import com.android.dhsdk.play.common.TalkResultType;

public class ITalkListener {
    public void onTalkResult(int cellWindowId, TalkResultType resultType, String msg,int errorCode){}
}
