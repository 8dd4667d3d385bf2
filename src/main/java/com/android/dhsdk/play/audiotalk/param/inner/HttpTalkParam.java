/*
 * Holds the settings for an HTTP-based talk session and keeps no URL field. It covers the
 * connection timeout, TLS, auth and encryption values, a psk and a PskNew, a handle key and
 * credentials. It also keeps a write-data flag with a config file path, a stream media mode, a
 * shared-link mode, an HttpExtInfo and the audio format. Fields are set and read one by one
 * through accessors with no cross-checks. The audio format starts at 8000, 16 and 14, as in
 * DirectTalkParam and RTSPTalkParam. Being Serializable, a filled instance can be passed on whole.
 */
package com.android.dhsdk.play.audiotalk.param.inner;

import com.android.dhsdk.play.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;

public class HttpTalkParam implements Serializable {
    /**
     * Defaults to 20 until setConnTimeout is called; no unit or bounds are enforced here.
     */
    private int connTimeout = 20;
    private boolean isTls;
    private int isAuth;
    private String psk;
    private PskNew pskNew;
    private int encryptType;
    private String handleKey;
    private String userName;
    private String pwd;
    /**
     * The b prefix is kept in the accessor names, giving isbWriteData and setbWriteData.
     */
    private boolean bWriteData;
    private String cfgFilePath;
    private int streamMediaMode;
    /**
     * Unlike the audio fields below it, packType has no initializer, so it is 0 unless set.
     */
    private int packType;
    /**
     * These three initializers give a usable format without any setter calls. A setter replaces
     * the value with no range check, so 0 or negative values are stored as given.
     */
    private int sampleRate = 8000;
    private int sampleDepth = 16;
    private int encodeType = 14;
    private int sharedLinkMode;
    private HttpExtInfo httpExtInfo;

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

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public boolean isTls() {
        return isTls;
    }

    public void setTls(boolean tls) {
        isTls = tls;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public int getSharedLinkMode() {
        return sharedLinkMode;
    }

    public void setSharedLinkMode(int sharedLinkMode) {
        this.sharedLinkMode = sharedLinkMode;
    }

    public String getHandleKey() {
        return handleKey;
    }

    public void setHandleKey(String handleKey) {
        this.handleKey = handleKey;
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

    public HttpExtInfo getHttpExtInfo() {
        return httpExtInfo;
    }

    public void setHttpExtInfo(HttpExtInfo httpExtInfo) {
        this.httpExtInfo = httpExtInfo;
    }

    public int getStreamMediaMode() {
        return streamMediaMode;
    }

    public void setStreamMediaMode(int streamMediaMode) {
        this.streamMediaMode = streamMediaMode;
    }

    public String getCfgFilePath() {
        return cfgFilePath;
    }

    public void setCfgFilePath(String cfgFilePath) {
        this.cfgFilePath = cfgFilePath;
    }

    public boolean isbWriteData() {
        return bWriteData;
    }

    public void setbWriteData(boolean bWriteData) {
        this.bWriteData = bWriteData;
    }
}
