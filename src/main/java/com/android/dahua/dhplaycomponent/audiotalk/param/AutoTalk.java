/*
 * Wraps an AutoTalkParam together with the className tag "AutoTalk" and serialises the whole
 * wrapper to JSON through the shared Gson instance. The output carries the tag and the parameters
 * side by side.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.AutoTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

/**
 * 私有协议对讲数据结构体
 */
public class AutoTalk extends AudioBaseTalk {
    /**
     * @var AutoTalk 私有协议对讲结构体
     */
    AutoTalkParam AutoTalk = new AutoTalkParam();

    /**
     * @param mAutoTalk
     * @Method AutoTalk 构造方法
     */
    public AutoTalk(AutoTalkParam mAutoTalk) {
        this.className = "AutoTalk";
        // The default AutoTalkParam built at the field is replaced by whatever is passed in, null
        // included.
        AutoTalk = mAutoTalk;
    }

    public AutoTalkParam getAutoTalk() {
        return AutoTalk;
    }

    /**
     * @return
     * @method toJsonString 返回json形势数据
     */
    @Override
    public String toJsonString() {
        // Serialises this object itself, so the JSON keys follow the Java field names, the
        // inherited className and AutoTalk; renaming either field changes the output.
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
