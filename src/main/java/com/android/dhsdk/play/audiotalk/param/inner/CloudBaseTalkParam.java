/*
 * Holds the settings for one talk session set up through a proxy server. These cover the device,
 * the talk direction, the proxy address and port, a dpRestToken, the transport, the audio format
 * and the identity fields. Callers fill it through setters and read it back through getters. No
 * method checks fields or links them to each other, so every value is stored as given and unset
 * ones stay at 0, false or null. It implements Serializable, so a filled instance can be written
 * out and passed on whole.
 */
package com.android.dhsdk.play.audiotalk.param.inner;

import java.io.Serializable;

public class CloudBaseTalkParam implements Serializable{
    private String cameraID;      // 设备id
    /**
     * Left unset, talkType is 0, which matches none of the three listed modes.
     */
    private int talkType;        // 1、录音，2、放音 3、双向
    private String server_ip;        // 代理服务ip
    private int server_port;     // 代理服务端口号
    private String dpRestToken;
    /**
     * Left unset, transMode is 0, which by the comment beside it means TCP.
     */
    private int transMode;        // 1:udp; 0tcp
    private int sampleRate;        // 采样率,单位Hz 说话和放音时的采样率
    private int sampleDepth;        // 说话和放音时的采样精度
    private int encodeType;        // 说话编码格式
    /**
     * An unset field is 0, so HTTPS stays off unless setUseHttps(1) is called.
     */
    private int isUseHttps;        // 是否使用https，1：使用，0：不使用
    private boolean  isroute;
    private String userId;        // sip的用户身份ID
    private String regionId;       // nvr的区域id
    private String domainId;    //组织编码

    public CloudBaseTalkParam() {
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public int getTalkType() {
        return talkType;
    }

    public void setServerIp(String server_ip) {
        this.server_ip = server_ip;
    }

    public String getServerIp() {
        return server_ip;
    }

    public void setServerPort(int server_port) {
        this.server_port = server_port;
    }

    public int getServerPort() {
        return server_port;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setTransMode(int transMode) {
        this.transMode = transMode;
    }

    public int getTransMode() {
        return transMode;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public int getSampleDepth() {
        return sampleDepth;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }

    /**
     * Returns the int flag, not a boolean, despite the is prefix, so callers compare it against 1
     * rather than testing it as a condition.
     */
    public int isUseHttps() {
        return isUseHttps;
    }

    public void setRoute(boolean isroute) {
        this.isroute = isroute;
    }

    public boolean isRoute() {
        return isroute;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainId() {
        return domainId;
    }
}
