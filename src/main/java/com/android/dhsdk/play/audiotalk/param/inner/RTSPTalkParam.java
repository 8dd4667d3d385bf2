/*
 * Holds the settings for talking to a device over an RTSP URL. These are credentials, an encrypt
 * flag with psk, PskNew and encryptType, an RtspExtInfo, a connection timeout and the audio
 * format. Each accessor stores or returns its field unchanged. Sample rate, depth and encoding
 * start at preset values, so a caller that sets only the URL and login still has a non-zero audio
 * format.
 */
package com.android.dhsdk.play.audiotalk.param.inner;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.android.dhsdk.play.common.RtspExtInfo;

import java.io.Serializable;

public class RTSPTalkParam implements Serializable {
    private String rtspURL;
    private String userName;
    private String pwd;
    /**
     * Starts false, and psk and pskNew stay null until their setters run.
     */
    private boolean isEncrypt;
    private String psk;
    private RtspExtInfo rtspExtInfo;
    private int sampleRate = 8000;        // 采样率,单位Hz 说话和放音时的采样率 8000(默认)
    private int sampleDepth = 16;        // 说话和放音时的采样精度：16(默认)
    private int encodeType = 14;        // 说话编码格式  14(默认)
    /**
     * Starts at 20. With package access, code in this package can change it without calling
     * setConnTimeout.
     */
    int connTimeout = 20;
    /**
     * Unset, it is 0. Nothing here ties it to isEncrypt, so the two are set separately.
     */
    private int encryptType;
    private PskNew pskNew;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public RTSPTalkParam() {
    }

    public void setRtspURL(String rtspURL) {
        this.rtspURL = rtspURL;
    }

    public String getRtspURL() {
        return rtspURL;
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

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getPsk() {
        return psk;
    }

    public void setRtspExtInfo(RtspExtInfo rtspExtInfo) {
        this.rtspExtInfo = rtspExtInfo;
    }

    public RtspExtInfo getRtspExtInfo() {
        return rtspExtInfo;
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
}
