package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.RtpoudpTalkParam;
import com.android.dhsdk.play.common.GsonSingle;

/**
 * RTPOUDP对讲数据结构体
 */
public class RTPOUDPTalk extends AudioBaseTalk {
    /**
     * @var isSendMuteFrame 是否发送静音帧
     */
    public boolean isSendMuteFrame = true;
    /**
     * @var RTPOUDPTalk RTPOUDP对讲数据结构体
     */
    RtpoudpTalkParam RTPOUDPTalk = new RtpoudpTalkParam();

    /**
     * @param mRTPOUDPTalk
     * @Method RTPOUDPTalk 构造方法
     */
    public RTPOUDPTalk(RtpoudpTalkParam mRTPOUDPTalk) {
        // The className must stay "RTPOUDPTalk" because it is serialized to tag this payload.
        this.className = "RTPOUDPTalk";
        // The passed param replaces the default instance; isSendMuteFrame keeps its default of
        // true unless changed afterwards.
        RTPOUDPTalk = mRTPOUDPTalk;
    }

    /**
     * @return
     * @method toJsonString 返回json形势数据
     */
    @Override
    public String toJsonString() {
       // The public isSendMuteFrame flag is serialized too, next to className and the RTPOUDPTalk
       // key.
       return GsonSingle.getGsonInstance().toJson(this);
    }
}
