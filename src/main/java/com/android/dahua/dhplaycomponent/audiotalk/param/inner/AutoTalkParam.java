/*
 * Holds the connection, login and audio-format settings that AutoTalk serialises for a talk
 * session. It is a plain bean: each setter stores its argument unchanged and each getter returns
 * it, with no validation or cross-field checks. Gson reads the fields directly, so the JSON keys
 * are the field names, such as AutoURL, isTls and bWriteData, not the accessor names.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import com.android.dahua.dhplaycomponent.camera.inner.AutoExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;

/**
 * @module local
 */
public class AutoTalkParam implements Serializable {
    /**
     * The only fields with non-zero defaults are connTimeout, sampleRate, sampleDepth and
     * encodeType; every other field starts as 0, false or null until set.
     */
    private PskNew pskNew;
    /**
     * 连接超时
     */
    private int connTimeout = 20;
    /**
     * 加密模式
     */
    private int encryptType;
    /**
     * media 服务器地址
     */
    private String AutoURL;
    /**
     * 是否校验。用于信令交互的鉴权
     * 传入0；1；
     * 需要对play接口做认证通过1
     * 不需要对play接口做认证通过0
     */
    private int isAuth;
    /**
     * 是否采用TLS协议
     */
    private boolean isTls;
    /**
     * psk
     */
    private String psk;
    /**
     * 共享链接模式 0：不共享，1：登陆句柄共享
     */
    private int sharedLinkMode;

    /**
     * @var handleKey 监控句柄登陆key
     */
    private String handleKey;
    /**
     * @var userName 用户名
     */
    private String userName;
    /**
     * @var pwd 密码
     */
    private String pwd;
    /**
     * @var sampleRate 采样率
     */
    private int sampleRate = 8000;
    /**
     * @var sampleDepth 采样长度
     */
    private int sampleDepth = 16;
    /**
     * @var encodeType 编码格式
     */
    private int encodeType = 14;

    /**
     * @var packType 是否判断传输流类型：默认为非0；
     */
    private int packType;

    /**
     * @var AutoExtInfo 扩展参数
     */
    private AutoExtInfo AutoExtInfo;

    /**
     * @var streamMediaMode 流媒体模式：0:点播模式 1:转发模式 默认0；
     */
    private int streamMediaMode;

    /**
     * @var cfgFilePath 配置文件路径
     */
    private String cfgFilePath;

    /**
     * @var bWriteData 是否写数据
     */
    private boolean bWriteData;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    /**
     * Defaults to 20 when the caller never sets it.
     */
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

    /**
     * Per the field's note, only 0 (no auth on play) and 1 (auth on play) are meant, but any int
     * is stored.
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

    /**
     * Writes the isTls field, so the serialised key is isTls even though the accessor pair is
     * named tls.
     */
    public void setTls(boolean tls) {
        isTls = tls;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    /**
     * Per the field's note, 0 means no sharing and 1 means sharing the login handle; left unset it
     * is 0, so no sharing.
     */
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

    /**
     * Sample rate, depth and encode type start at 8000, 16 and 14, so an untouched instance
     * serialises with those three values.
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

    /**
     * Left unset, packType is 0.
     */
    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public AutoExtInfo getAutoExtInfo() {
        return AutoExtInfo;
    }

    /**
     * The parameter type is written fully qualified; it is the same imported AutoExtInfo type the
     * field holds.
     */
    public void setAutoExtInfo(com.android.dahua.dhplaycomponent.camera.inner.AutoExtInfo autoExtInfo) {
        AutoExtInfo = autoExtInfo;
    }

    public int getStreamMediaMode() {
        return streamMediaMode;
    }

    /**
     * Per the field's note, 0 is on-demand and 1 is forwarding; unset it stays 0, on-demand.
     */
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

    /**
     * Stores into bWriteData; the accessor names keep the field's b prefix.
     */
    public void setbWriteData(boolean bWriteData) {
        this.bWriteData = bWriteData;
    }

    public String getAutoURL() {
        return AutoURL;
    }

    /**
     * The setter's parameter is lower-case autoURL, but the stored field, and therefore the
     * serialised key, is AutoURL.
     */
    public void setAutoURL(String autoURL) {
        AutoURL = autoURL;
    }
}
