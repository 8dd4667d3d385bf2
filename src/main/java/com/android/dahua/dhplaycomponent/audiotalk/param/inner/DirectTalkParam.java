package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import com.android.dahua.dhplaycomponent.common.LoginExtInfo;

import java.io.Serializable;

/**
 * @module local
 */
public class DirectTalkParam implements Serializable {


    /**
     * @method setLoginHandle 设置登录句柄
     *
     * @param loginHandle
     */
    public void setLoginHandle(String loginHandle) {
        // This is the handle from a prior login, stored as a string.
        this.loginHandle = loginHandle;
    }

    public String getLoginHandle() {
        return loginHandle;
    }
    private  String   loginHandle ;


    /**
     * @method setTalkWithChannel 是否选择设备单个通道对讲
     *
     * @param isTalkWithChannel
     */
    public void setTalkWithChannel(boolean isTalkWithChannel) {
        // The field comment says true means talking over a single channel; channelId is then the
        // one to use.
        this.isTalkWithChannel = isTalkWithChannel;
    }

    public boolean isTalkWithChannel() {
        return isTalkWithChannel;
    }
    private  boolean isTalkWithChannel; //true 单通道对讲

    /**
     * @method setAutoDecideParam  是否开启音频格式自适应机制
     *
     * @param isAutoDecideParam
     */
    public void setAutoDecideParam(boolean isAutoDecideParam) {
        // This turns on adaptive audio format; the explicit rate, depth and encode values are
        // still serialized.
        this.isAutoDecideParam = isAutoDecideParam;
    }

    public boolean isAutoDecideParam() {
        return isAutoDecideParam;
    }
    private  boolean   isAutoDecideParam;


    /**
     * @method setChannelId 设置通道ID
     *
     * @param channelId
     */
    public void setChannelId(int channelId) {
        // An unset channelId is 0.
        this.channelId = channelId;
    }
    private  int   channelId;
    public int getChannelId() {
        return channelId;
    }


    /**
     * @method setLoginExtInfo 扩展参数
     *
     * @param loginExtInfo
     */
    public void setLoginExtInfo(LoginExtInfo loginExtInfo) {
        // LoginExtInfo must be Serializable for Java serialization of this class to succeed.
        this.loginExtInfo = loginExtInfo;
    }

    public LoginExtInfo getLoginExtInfo() {
        return loginExtInfo;
    }

    private  LoginExtInfo loginExtInfo;
    /**
     * @var sampleRate 采样率
     */
    private  int sampleRate = 8000 ;
    public int getSampleRate() {
        return sampleRate;
    }
    /**
     * The default is 8000 with a sample depth of 16 and an encode type of 14, the same defaults as
     * the HTTP and Auto params.
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * @var sampleDepth 采样长度
     */
    private  int sampleDepth =16;
    public int getSampleDepth() {
        return sampleDepth;
    }
    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    /**
     * @var encodeType 编码格式
     */
    private  int encodeType =14;
    public int getEncodeType() {
        return encodeType;
    }
    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    /**
     * @var packType 是否判断传输流类型：默认为非0
     */
    private int packType = 0;
    public int getPackType() {
        return packType;
    }
    /**
     * The default is 0 even though the field comment says nonzero.
     */
    public void setPackType(int arg) {
        this.packType = arg;
    }

    /**
     * @var  userName 用户名
     */
    private String userName;
    /**
     * @method getUserName 获取用户名
     * @return userName
     */
    public String getUserName() {
        return userName;
    }
    /**
     * @method setUserName 设置用户名
     * @param userName userName
     */
    public void setUserName(String userName) {
        // Credentials are stored as plain strings and are included when the object is serialized.
        this.userName = userName;
    }


    /**
     * @var pwd 密码
     */
    private String pwd;
    /**
     * @method getPwd 获取密码
     * @return pwd
     */
    public String getPwd() {
        return this.pwd;
    }
    /**
     * @method setPwd 设置密码
     * @param pwd pwd
     */
    public void setPwd(String pwd) {
        this.pwd =pwd;
    }
}
