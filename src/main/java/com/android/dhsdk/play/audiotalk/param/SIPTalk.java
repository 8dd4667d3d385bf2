/*
 * Serializes className "SIPTalk" together with an RtpoudpTalkParam, the same parameter type that
 * RTPOUDPTalk uses, under the key SIPTalk.
 */
package com.android.dhsdk.play.audiotalk.param;

import com.android.dhsdk.play.audiotalk.param.inner.RtpoudpTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

public class SIPTalk extends AudioBaseTalk {
    RtpoudpTalkParam SIPTalk = new RtpoudpTalkParam();

    public SIPTalk(RtpoudpTalkParam param) {
        className = "SIPTalk";
        this.SIPTalk = param;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
