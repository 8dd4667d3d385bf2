/*
 * Wraps a DPSTalkParam for Gson; the field name DPSTalk becomes the JSON key of the parameters, so
 * renaming the field changes the produced JSON.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.DPSTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

public class DPSTalk extends AudioBaseTalk {
    DPSTalkParam DPSTalk = new DPSTalkParam();

    public DPSTalk(DPSTalkParam param) {
        className = "DPSTalk";
        this.DPSTalk = param;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
