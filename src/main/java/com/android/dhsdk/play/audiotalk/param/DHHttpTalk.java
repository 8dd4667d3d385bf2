/*
 * Serializes className "DHHttpTalk" together with a DHHttpTalkParam for AudioTalker.
 */
package com.android.dhsdk.play.audiotalk.param;

import com.android.dhsdk.play.audiotalk.param.inner.DHHttpTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

public class DHHttpTalk extends AudioBaseTalk {
    /**
     * Unlike most sibling types, this field is not named after className, so under default Gson
     * naming its key is dhHttpTalkParam.
     */
    DHHttpTalkParam dhHttpTalkParam = new DHHttpTalkParam();

    public DHHttpTalk(DHHttpTalkParam param) {
        className = "DHHttpTalk";
        dhHttpTalkParam = param;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
