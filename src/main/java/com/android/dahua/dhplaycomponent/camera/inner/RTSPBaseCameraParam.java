/*
 * Collects what an RTSP stream needs: the address, credentials, transport type, user agent,
 * request id, token, encryption settings with a pre-shared key in two forms, RTSP extra info, and
 * several decoding and display flags. Most fields are protected so subclasses can read them
 * directly. pskNew and pCfgPlayFullPath are private and reached only through their accessors.
 * Setters store values as given without checks.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import com.android.dahua.dhplaycomponent.common.RtspExtInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RTSPBaseCameraParam implements Serializable {
    protected String rtspURL;
    protected String userName;
    protected String pwd;
    /**
     * Only 0 and 1 have a meaning noted here; the setter accepts any int, and the default 0
     * selects TCP.
     */
    protected int connType;//0:TCP, 1:UDP
    /**
     * Gson writes and reads this field under the JSON key user-agent instead of userAgent, because
     * a Java name cannot hold a hyphen.
     */
    @SerializedName("user-agent")
    protected String userAgent;

    protected String requestId;

    /**
     * token, psk and pskNew are stored as given, and none is transient, so Java serialization
     * writes them out with the object.
     */
    protected String token;
    protected boolean isEncrypt;
    protected String psk;
    private PskNew pskNew;

    /**
     * Defaults to 1 rather than 0, so an object that never calls setEncryptType still carries 1.
     */
    protected int encryptType = 1;

    protected RtspExtInfo rtspExtInfo;
    /**
     * These flags start false, so each option stays false unless a caller sets it through its
     * setter.
     */
    protected boolean useMiniMemory = false;
    protected boolean isEnableLargePicAdjustment = false;
    /**
     * Url is a field separate from rtspURL; setting one does not change the other.
     */
    protected String Url;
    protected String context;
    /**
     * A boxed Boolean has three states: null until setTls runs, then true or false. A caller that
     * unboxes getTls() into a boolean gets a NullPointerException while it is still null.
     */
    protected Boolean isTls;
    private String pCfgPlayFullPath;
    protected boolean useAVSyncByAudioTimeStamp = false;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    public Boolean getTls() {
        return isTls;
    }

    public void setTls(Boolean tls) {
        isTls = tls;
    }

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

    public void setEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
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

    /**
     * @return 返回SDK调用者请求进度前设置的唯一ID
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * @param requestId 请求流媒体地址请求信息的唯一ID
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * 获取鉴权文件的配置全路径
     *
     * @return pCfgPlayFullPath
     */
    public String getpCfgPlayFullPath() {
        return pCfgPlayFullPath;
    }

    /**
     * 设置鉴权配置表的配置全路径。
     *
     * @param pCfgPlayFullPath 配置全路径
     */
    public void setpCfgPlayFullPath(String pCfgPlayFullPath) {
        this.pCfgPlayFullPath = pCfgPlayFullPath;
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

    public boolean isUseMiniMemory() {
        return useMiniMemory;
    }

    public void setUseMiniMemory(boolean useMiniMemory) {
        this.useMiniMemory = useMiniMemory;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    public boolean isUseAVSyncByAudioTimeStamp() {
        return useAVSyncByAudioTimeStamp;
    }

    public void setUseAVSyncByAudioTimeStamp(boolean useAVSyncByAudioTimeStamp) {
        this.useAVSyncByAudioTimeStamp = useAVSyncByAudioTimeStamp;
    }
}
