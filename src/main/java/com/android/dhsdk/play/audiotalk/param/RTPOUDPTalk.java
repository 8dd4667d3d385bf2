/*
 * Serializes className "RTPOUDPTalk" together with an RtpoudpTalkParam and a mute-frame flag into
 * the talk JSON.
 */
package com.android.dhsdk.play.audiotalk.param;

import com.android.dhsdk.play.audiotalk.param.inner.RtpoudpTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

public class RTPOUDPTalk extends AudioBaseTalk {
    /**
     * Public and true by default. Gson writes it beside the parameter object, so a change made
     * before AudioTalker is built reaches the JSON.
     */
    public boolean isSendMuteFrame = true;
    RtpoudpTalkParam RTPOUDPTalk = new RtpoudpTalkParam();

    public RTPOUDPTalk(RtpoudpTalkParam param) {
        className = "RTPOUDPTalk";
        this.RTPOUDPTalk = param;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
