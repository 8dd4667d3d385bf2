/*
 * Wraps an HttpTalkParam with the className tag "HttpTalk" and turns both into JSON through the
 * shared Gson instance.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.HttpTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

/**
 * HTTP对讲数据结构体
 */
public class HttpTalk extends AudioBaseTalk {
    /**
     * The field name doubles as the JSON key for the parameters, so it must stay HttpTalk.
     */
    HttpTalkParam HttpTalk = new HttpTalkParam();

    /**
     * @param mHttpTalk
     * @Method HttpTalk 构造方法
     */
    public HttpTalk(HttpTalkParam mHttpTalk) {
        this.className = "HttpTalk";
        // Replaces the default instance with the argument, so a null argument leaves the field
        // null.
        HttpTalk = mHttpTalk;
    }

    public HttpTalkParam getHttpTalk() {
        return HttpTalk;
    }

    /**
     * @return
     * @method toJsonString 返回json形势数据
     */
    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
