/*
 * Bundles what a direct device connection needs to open a stream. That means user name and
 * password, a login handle, channel and stream type, a caller-chosen request id, encryption
 * settings with a pre-shared key in two forms, and extra login info. Each member is a plain
 * accessor with no checks, so the caller must fill the fields the connection uses before handing
 * the object on.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import com.android.dahua.dhplaycomponent.common.LoginExtInfo;

import java.io.Serializable;

public class DirectBaseCameraParam implements Serializable {
    /**
     * The credentials are ordinary non-transient fields of a Serializable class, so Java
     * serialization writes them out with the rest of the object.
     */
    private String userName;
    private String pwd;

    private String requestId;
    private int channelId;
    private int streamType;//0:主码流 1:辅码流

    private String loginHandle;

    /**
     * isEncrypt is held apart from psk and pskNew; setting a key does not turn the flag on, and
     * clearing the flag does not clear the keys.
     */
    private boolean isEncrypt;
    private String psk;
    private PskNew pskNew;

    private LoginExtInfo loginExtInfo;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setLoginHandle(String loginHandle) {
        this.loginHandle = loginHandle;
    }

    public String getLoginHandle() {
        return loginHandle;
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

    public void setLoginExtInfo(LoginExtInfo loginExtInfo) {
        this.loginExtInfo = loginExtInfo;
    }

    public LoginExtInfo getLoginExtInfo() {
        return loginExtInfo;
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
