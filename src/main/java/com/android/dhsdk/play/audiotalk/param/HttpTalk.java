/*
 * Serializes className "HttpTalk" together with its HttpTalkParam. This is the only shown type
 * whose parameter has a getter, so callers can read it back after construction.
 */
package com.android.dhsdk.play.audiotalk.param;

import com.android.dhsdk.play.audiotalk.param.inner.HttpTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

public class HttpTalk extends AudioBaseTalk {
    HttpTalkParam HttpTalk = new HttpTalkParam();

    public HttpTalk(HttpTalkParam param) {
        className = "HttpTalk";
        this.HttpTalk = param;
    }

    public HttpTalkParam getHttpTalk() {
        return HttpTalk;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
