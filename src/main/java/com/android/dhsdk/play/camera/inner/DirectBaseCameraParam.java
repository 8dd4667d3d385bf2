/*
 * Connection parameters for one direct device stream. They cover a login handle, channel, stream
 * type, an encryption flag with two key forms (psk and pskNew), login extension info, user name,
 * password and request id. Accessors store and return values unchanged, with no validation. Unset
 * fields keep Java defaults: 0, false or null.
 */
package com.android.dhsdk.play.camera.inner;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import com.android.dhsdk.play.common.LoginExtInfo;

import java.io.Serializable;

public class DirectBaseCameraParam implements Serializable {

    private String loginHandle;
    private int channelId;
    private String psk;
    private int streamType;
    /**
     * Nothing here ties this flag to psk or pskNew being set; the three are stored independently.
     */
    private boolean isEncrypt;
    private LoginExtInfo loginExtInfo;
    /**
     * The string psk and the PskNew object are separate fields, and either, both or neither may be
     * set.
     */
    private PskNew pskNew;
    private String requestId;
    private String userName;
    /**
     * Not transient, so Java serialization writes it along with the other fields.
     */
    private String pwd;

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

    public void setLoginExtInfo(LoginExtInfo loginExtInfo) {
        this.loginExtInfo = loginExtInfo;
    }

    public LoginExtInfo getLoginExtInfo() {
        return loginExtInfo;
    }

    public String getRequestId() {
        return requestId;
    }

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
