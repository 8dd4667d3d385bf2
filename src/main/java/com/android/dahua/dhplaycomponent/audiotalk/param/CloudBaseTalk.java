/*
 * Wraps a CloudBaseTalkParam for Gson; the field name CloudBaseTalk becomes the JSON key of the
 * parameters, so renaming the field changes the produced JSON.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.CloudBaseTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

public class CloudBaseTalk extends AudioBaseTalk {
    CloudBaseTalkParam CloudBaseTalk = new CloudBaseTalkParam();

    public CloudBaseTalk(CloudBaseTalkParam param) {
        className = "CloudBaseTalk";
        this.CloudBaseTalk = param;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
