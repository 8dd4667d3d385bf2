/*
 * Serializes className "LCOpenTalk" together with its LCOpenTalkParam. AudioTalker.startTalk spots
 * the LCOpenTalk key and sends only the inner object to the SDK.
 */
package com.android.dhsdk.play.audiotalk.param;

import com.android.dhsdk.play.audiotalk.param.inner.LCOpenTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

public class LCOpenTalk extends AudioBaseTalk {
    LCOpenTalkParam LCOpenTalk = new LCOpenTalkParam();

    public LCOpenTalk(LCOpenTalkParam param) {
        className = "LCOpenTalk";
        this.LCOpenTalk = param;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
