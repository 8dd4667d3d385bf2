/*
 * Serializes an ICCTalkParam under one of two keys, ICCTalk or ExpressTalk. The constructor fills
 * exactly one of the two fields and sets className to match.
 */
package com.android.dhsdk.play.audiotalk.param;

import android.text.TextUtils;

import com.android.dhsdk.play.audiotalk.param.inner.ICCTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

public class ICCTalk extends AudioBaseTalk {
    /***
     * 支持ICCTalk AND ExpressTalk 两个标记
     */
    ICCTalkParam ICCTalk;
    ICCTalkParam ExpressTalk;

    /**
     * Only the exact string "ICCTalk" selects the ICCTalk field. Null, an empty string or anything
     * else, for example "icctalk", falls back to ExpressTalk. With Gson's defaults the other field
     * stays null and is left out of the JSON.
     */
    public ICCTalk(ICCTalkParam param, String className) {
        if (TextUtils.isEmpty(className) || !className.equals("ICCTalk")) {
            this.className = "ExpressTalk";
            this.ExpressTalk = param;
        } else {
            this.className = className;
            this.ICCTalk = param;
        }

    }


    /**
     * 适配标记为 ExpressTalk 的对讲
     */
    public ICCTalk(ICCTalkParam param) {
        // Same result as passing any className other than "ICCTalk".
        className = "ExpressTalk";
        this.ExpressTalk = param;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
