/*
 * Serializes className "DirectTalk" together with a DirectTalkParam stored under the field
 * DirectTalk, whose name serves as the JSON key.
 */
package com.android.dhsdk.play.audiotalk.param;

import com.android.dhsdk.play.audiotalk.param.inner.DirectTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

public class DirectTalk extends AudioBaseTalk {
    DirectTalkParam DirectTalk = new DirectTalkParam();

    public DirectTalk(DirectTalkParam param) {
        className = "DirectTalk";
        this.DirectTalk = param;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
