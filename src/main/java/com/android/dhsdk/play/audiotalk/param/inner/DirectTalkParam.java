/*
 * Holds the settings for talking to a device through an existing login handle, optionally on one
 * channel. Its audio format fields start with preset values instead of 0. Setters store values
 * unchanged, so a caller that sets only the handle still ends up with a complete audio format from
 * the field initializers. A username, a password and a LoginExtInfo are kept alongside.
 */
package com.android.dhsdk.play.audiotalk.param.inner;

import com.android.dhsdk.play.common.LoginExtInfo;

import java.io.Serializable;

public class DirectTalkParam implements Serializable{
    private String loginHandle;
    /**
     * Starts false. channelId, which starts at 0, sits beside it, and nothing in this class ties
     * the two together.
     */
    private boolean isTalkWithChannel;
    /**
     * Starts false and is stored as given; no method here reads it to change the audio fields
     * below.
     */
    private boolean isAutoDecideParam;
    private int channelId;
    private LoginExtInfo loginExtInfo;
    private int sampleRate = 8000;        // 采样率,单位Hz 说话和放音时的采样率 8000(默认)
    private int sampleDepth = 16;        // 说话和放音时的采样精度：16(默认)
    private int encodeType = 14;        // 说话编码格式  14(默认)
    private int packType = 0;        // 说话打包格式  0 为TD格式, 1 为RTP格式
    private String userName;
    private String pwd;

    public DirectTalkParam() {
    }

    /**
     * Accepts any string, including null, because the handle is only stored and never checked.
     */
    public void setLoginHandle(String loginHandle) {
        this.loginHandle = loginHandle;
    }

    public String getLoginHandle() {
        return loginHandle;
    }

    public void setTalkWithChannel(boolean talkWithChannel) {
        isTalkWithChannel = talkWithChannel;
    }

    public boolean isTalkWithChannel() {
        return isTalkWithChannel;
    }

    public void setAutoDecideParam(boolean autoDecideParam) {
        isAutoDecideParam = autoDecideParam;
    }

    public boolean isAutoDecideParam() {
        return isAutoDecideParam;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setLoginExtInfo(LoginExtInfo loginExtInfo) {
        this.loginExtInfo = loginExtInfo;
    }

    public LoginExtInfo getLoginExtInfo() {
        return loginExtInfo;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleDepth() {
        return sampleDepth;
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
