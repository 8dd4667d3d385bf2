/*
 * Wraps an RTSPTalkParam for Gson; the field name RTSPTalk becomes the JSON key of the parameters,
 * so renaming the field changes the produced JSON.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.RTSPTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

public class RTSPTalk extends AudioBaseTalk {
    RTSPTalkParam RTSPTalk = new RTSPTalkParam();

    public RTSPTalk(RTSPTalkParam param) {
        className = "RTSPTalk";
        this.RTSPTalk = param;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
