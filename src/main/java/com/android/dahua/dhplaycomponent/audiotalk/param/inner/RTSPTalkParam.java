/*
 * Holds the settings for an RTSP-based audio talk session as a serializable bean. It carries the
 * stream URL, login credentials, encryption inputs (a flag, a key string, a PskNew object and an
 * encryption type), an RtspExtInfo extension, a connection timeout and the audio format. Every
 * member is a plain getter/setter pair with no validation, so any value set is handed on unchanged
 * to whatever reads it. Only the timeout and the three audio fields have defaults; the rest start
 * as null, false or 0.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.android.dahua.dhplaycomponent.common.RtspExtInfo;

import java.io.Serializable;

public class RTSPTalkParam implements Serializable{

    private String rtspURL;

    private String userName;
    private String pwd;
    private PskNew pskNew;
    private boolean isEncrypt;

    private String psk;
    /**
     * Starts at 0 when never set, unlike CloudPBCameraParam, where the field of the same name
     * defaults to 1.
     */
    private int encryptType;
    private RtspExtInfo rtspExtInfo;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    /**
     * Package-private rather than private, so classes in the same package can read or change it
     * without the accessors. It starts at 20, and its unit is not fixed by this class.
     */
    int connTimeout = 20;

    public RTSPTalkParam() {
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

    /*
     ** 对讲音频采样率 8000
     */
    private int sampleRate = 8000;

    /*
     ** 对讲音频位数 16位
     */
    private int sampleDepth = 16;

    /*
     ** 对讲音频编码方式
     */
    private int encodeType = 14;

    /**
     * The audio fields default to 8000, 16 and encode type 14, so a caller that sets none of them
     * still passes a complete format. The setters accept any int with no range check.
     */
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
