/*
 * Holds the settings for a talk session through a proxy server. These are the device, talk type,
 * proxy address and port, a dpRestToken, the transport, the audio format, a talk mode and an HTTPS
 * mode. It also holds the request values uri, authorization, user_client and isReset. Those last
 * four have setters but no getters in this class. The other fields follow the plain set and get
 * pattern, with no checks and with 0, null or false until set.
 */
package com.android.dhsdk.play.audiotalk.param.inner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ICCTalkParam implements Serializable {

    private String cameraID;      // 设备id
    private int talkType;        // 1、录音，2、放音 3、双向 4、异动报警语音对讲
    private String server_ip;        // 代理服务ip
    private int server_port;     // 代理服务端口号
    private String dpRestToken;
    private int transMode;        // 1:udp; 0tcp
    private int sampleRate;        // 采样率,单位Hz 说话和放音时的采样率
    private int sampleDepth;        // 说话和放音时的采样精度
    private int encodeType;        // 说话编码格式
    private String uri;
    private String authorization;

    /**
     * Gson reads and writes this field under the JSON key user-client, since a hyphen cannot
     * appear in a Java field name.
     */
    @SerializedName("user-client")
    private int user_client; //当服务返回401异常时，isReset=1，authorization赋值为空（呼叫接口），客户端保存下动态返回的user-client，authorization的值，同步给呼叫界面，用于下次呼叫（自动拨号）
    /**
     * Set through setReset, not setIsReset, and no getter exists for it here.
     */
    private int isReset;
    private int talkMode;        // 对讲模式:1 - 咚咚机对讲；2 - 云对讲

    /**
     * This is an int rather than a boolean because it takes three values. Unset, it is 0, the
     * plain HTTP case.
     */
    private int isUseHttps; // 是否使用https,1、使用，0、http 2、库内部https,

    /**
     * Null until set. The setter keeps the caller's list object itself, so later changes to that
     * list show through getAudioTypeList.
     */
    private List<String> audioTypeList;//解码打开音频设备的音频类型，未配置，录音默认tlaw,播放默认adpcm；

    public ICCTalkParam() {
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

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setUser_client(int user_client) {
        this.user_client = user_client;
    }

    public void setReset(int reset) {
        isReset = reset;
    }

    public int getTalkMode() {
        return talkMode;
    }

    public void setTalkMode(int talkMode) {
        this.talkMode = talkMode;
    }

    public void setUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }

    /**
     * Named getUseHttps, while the matching getter in CloudBaseTalkParam is isUseHttps.
     */
    public int getUseHttps() {
        return this.isUseHttps;
    }

    public List<String> getAudioTypeList() {
        return audioTypeList;
    }

    public void setAudioTypeList(List<String> audioTypeList) {
        this.audioTypeList = audioTypeList;
    }
}
