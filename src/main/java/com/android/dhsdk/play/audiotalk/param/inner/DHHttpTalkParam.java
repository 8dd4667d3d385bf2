/*
 * Carries the settings for a talk session reached through an HTTP URL. These are the address,
 * credentials, encryption and psk values, TLS and auth flags, a shared-link mode, a handle key and
 * an HttpExtInfo. Each setter stores its argument unchanged and each getter returns it, with no
 * checks between fields. Unlike HttpTalkParam, it keeps the URL itself and holds no audio format
 * fields.
 */
package com.android.dhsdk.play.audiotalk.param.inner;

import com.android.dhsdk.play.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;

public class DHHttpTalkParam implements Serializable {
    private String httpURL;
    private boolean isEncrypt;
    private String psk;
    private String userName;
    private String pwd;
    /**
     * Starts at 20 when no setter is called. It has package access, so classes in this package can
     * also change it without going through setConnTimeout.
     */
    int connTimeout = 20;
    private int encryptType;
    private int sharedLinkMode;
    /**
     * Stored as an int flag rather than a boolean, so callers pass and compare numbers here.
     */
    private int isAuth;
    private String handleKey;
    private boolean isTls;
    private int transportProtocol;
    private PskNew pskNew;

    public HttpExtInfo getHttpExtInfo() {
        return httpExtInfo;
    }

    public void setHttpExtInfo(HttpExtInfo httpExtInfo) {
        this.httpExtInfo = httpExtInfo;
    }

    /**
     * Declared below its accessors, which changes nothing. It stays null until setHttpExtInfo is
     * called.
     */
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

    public DHHttpTalkParam() {
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public String getHttpURL() {
        return httpURL;
    }

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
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

    public int getTransportProtocol() {
        return transportProtocol;
    }

    public void setTransportProtocol(int transportProtocol) {
        this.transportProtocol = transportProtocol;
    }
}
