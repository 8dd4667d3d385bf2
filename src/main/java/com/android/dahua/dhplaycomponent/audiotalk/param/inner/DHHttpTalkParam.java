/*
 * Holds the settings for an HTTP-based talk connection: URL, encryption and TLS flags, login
 * credentials, the shared-link handle and transport protocol. Each accessor pair reads or writes
 * one field unchanged. Fields are declared next to or after their accessors rather than at the
 * top, but initialisation order does not depend on that.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;

public class DHHttpTalkParam implements Serializable
{
    /**
     * The only field with a non-zero default, 20. It has package access, unlike the private
     * fields.
     */
    int  connTimeout=20;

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

    /**
     * Declared after its accessors; as an instance field it is still null until setPskNew is
     * called.
     */
    private PskNew pskNew;
    /**
     *   加密模式
     */
    private int  encryptType;


    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    /**
     * Stored as given, with no format or scheme check.
     */
    private String httpURL;

    /**
     * isEncrypt 是不是https链接
     * true rtsps
     * false rtsp
     */
    private  boolean  isEncrypt;

    public String getHttpURL() {
        return httpURL;
    }

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }

    /**
     * Independent of isTls and encryptType; each of the three is stored separately, and nothing
     * here keeps them consistent.
     */
    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    /**
     *  key
     */


    private   String psk;
    /**
     *  用户名
     */
    private   String  userName;

    /**
     * 密码
     */
    private   String  pwd;
    /**
     * 共享链接模式 0：不共享，1：登陆句柄共用
     */
    private  int   sharedLinkMode;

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

    /**
     * Per the field's note, 0 means no sharing and 1 means the login handle is shared; unset it is
     * 0.
     */
    public void setSharedLinkMode(int sharedLinkMode) {
        this.sharedLinkMode = sharedLinkMode;
    }

    public String getHandleKey() {
        return handleKey;
    }

    public void setHandleKey(String handleKey) {
        this.handleKey = handleKey;
    }

    /**
     * 监控句柄登陆key
     */
    private   String  handleKey;

    /**
     * 是否校验。用于信令交互的鉴权
     */
    private  int  isAuth;

    /**
     * Unset it is 0, so signalling authentication is off unless a caller sets it.
     */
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

    /**
     * 是否采用TLS协议
     */
    private boolean isTls;

    /**
     * 扩展信息
     */
    private HttpExtInfo httpExtInfo;

    /**
     * Null until set; the getter does not create a default HttpExtInfo.
     */
    public HttpExtInfo getHttpExtInfo() {
        return httpExtInfo;
    }

    public void setHttpExtInfo(HttpExtInfo httpExtInfo) {
        this.httpExtInfo = httpExtInfo;
    }

    /**
     * Per the field's note, 0 is TCP and 1 is UDP; because an int field starts at 0, an untouched
     * instance means TCP.
     */
    public int getTransportProtocol() {
        return transportProtocol;
    }

    public void setTransportProtocol(int transportProtocol) {
        this.transportProtocol = transportProtocol;
    }

    /**
     * 传输协议
     * 0：TCP;1:UDP
     */
    private int transportProtocol;
}
