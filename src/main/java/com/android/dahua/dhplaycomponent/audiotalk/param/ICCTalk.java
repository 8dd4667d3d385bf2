/*
 * Puts an ICCTalkParam into one of two JSON shapes: the parameter lands in either the ExpressTalk
 * field or the ICCTalk field, and className names which one. toJsonString then serialises the
 * object with the shared Gson instance.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ICCTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

/**
 * ICCTalk对讲数据结构体
 */
public class ICCTalk extends AudioBaseTalk {
    ICCTalkParam ExpressTalk;
    ICCTalkParam ICCTalk;

    /**
     * @param mExpressTalk
     * @method ICCTalk 构造函数
     */
    public ICCTalk(ICCTalkParam mExpressTalk){
        // The one-argument form always produces the ExpressTalk shape.
        this.className = "ExpressTalk";
        ExpressTalk = mExpressTalk;
    }

    /**
     * @param mICCTalk
     * @param cmdType
     * @method ICCTalk 构造函数
     */
    public ICCTalk(ICCTalkParam mICCTalk,String cmdType) {
        // Only the exact, case-sensitive string "ICCTalk" selects the ICCTalk field. Null, empty
        // or any other value, for example "iccTalk", falls back to ExpressTalk, and the unused
        // field stays null.
        if(!TextUtils.isEmpty(cmdType)&&cmdType.equals("ICCTalk")){
            this.className = cmdType;
            this.ICCTalk = mICCTalk;
        }else{
            this.className = "ExpressTalk";
            this.ExpressTalk = mICCTalk;
        }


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
