/*
 * Serializable parameters for an RTSP stream. They hold the URL, credentials, keys, TLS and
 * encryption settings, connection type, user agent, request id, token, extra URL and context.
 * Three playback tuning flags, all false by default, sit alongside them. Accessors store and
 * return values unchanged. Gson writes userAgent under the JSON key "user-agent" and the Url field
 * under "Url".
 */
package com.android.dhsdk.play.camera.inner;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import com.android.dhsdk.play.common.RtspExtInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RTSPBaseCameraParam implements Serializable {

    /**
     * Defaults to 1, while isEncrypt defaults to false, and nothing here keeps the two consistent.
     */
    protected int encryptType = 1;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    /**
     * Private, unlike the other fields, so subclasses must use getPskNew and setPskNew.
     */
    private PskNew pskNew;

    /**
     * Returns a Boolean that is null until set, so unboxing it straight into a boolean throws
     * NullPointerException.
     */
    public Boolean getTls() {
        return isTls;
    }

    public void setTls(Boolean tls) {
        isTls = tls;
    }

    /**
     * The boxed type gives three states: null for unset, true and false.
     */
    protected Boolean isTls;
    protected String rtspURL;

    public void setRtspURL(String rtspURL) {
        this.rtspURL = rtspURL;
    }

    public String getRtspURL() {
        return rtspURL;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }

    public void setRtspExtInfo(RtspExtInfo rtspExtInfo) {
        this.rtspExtInfo = rtspExtInfo;
    }

    public RtspExtInfo getRtspExtInfo() {
        return rtspExtInfo;
    }

    public int getConnType() {
        return connType;
    }

    public void setConnType(int connType) {
        this.connType = connType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    protected int connType;
    /**
     * Only Gson reads this annotation; Java serialization still uses the field name.
     */
    @SerializedName("user-agent")
    protected String userAgent;
    protected String requestId;
    protected String psk;
    protected String userName;
    protected String pwd;
    protected String token;
    /**
     * The capital U makes "Url" the field and JSON key name, and nothing links it to rtspURL.
     */
    protected String Url;
    protected String context;
    protected RtspExtInfo rtspExtInfo;
    protected boolean isEncrypt;

    /**
     * useMiniMemory, isEnableLargePicAdjustment and useAVSyncByAudioTimeStamp all start false and
     * only change through their setters.
     */
    protected boolean useMiniMemory = false;

    public boolean isUseMiniMemory() {
        return useMiniMemory;
    }

    public void setUseMiniMemory(boolean useMiniMemory) {
        this.useMiniMemory = useMiniMemory;
    }

    protected boolean isEnableLargePicAdjustment = false;

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    protected boolean useAVSyncByAudioTimeStamp = false;

    public boolean isUseAVSyncByAudioTimeStamp() {
        return useAVSyncByAudioTimeStamp;
    }

    public void setUseAVSyncByAudioTimeStamp(boolean useAVSyncByAudioTimeStamp) {
        this.useAVSyncByAudioTimeStamp = useAVSyncByAudioTimeStamp;
    }
}
