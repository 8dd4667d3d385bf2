/*
 * Adds a dpHandle string, stored and returned unchanged, to the inherited RtpoudpTalkParam
 * settings.
 */
package com.android.dhsdk.play.audiotalk.param.inner;

public class SIPTalkParam extends RtpoudpTalkParam{
    private String dpHandle;

    public String getDpHandle() {
        return dpHandle;
    }

    public void setDpHandle(String dpHandle) {
        this.dpHandle = dpHandle;
    }
}
