/*
 * Holds what a financial cloud live stream needs: the REST token, the media server and its HTTPS
 * mode, the device and channel, the stream and protocol types, the encryption key and optional
 * transcoding settings. FinanceCloudRTCamera reads deviceId as its serial and channelSeq as its
 * channel. No setter checks its value.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.TransCodecInfo;

import java.io.Serializable;

/***
 * 金融云实时摄像机参数
 */
public class FinanceCloudRTCameraParam implements Serializable {

    /**
     * 认证令牌
     */
    private String dpRestToken;
    /**
     * 流媒体服务地址
     */
    private String server_ip;
    /**
     * 流媒体服务端口
     */
    private int server_port;
    /**
     * 是否使用HTTPS
     */
    private int isUseHttps;
    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * 通道序号
     */
    private int channelSeq;
    /**
     * 码流类型
     */
    private int streamType;
    /**
     * 协议类型
     */
    private String protocolType;
    /***
     * 码流加密
     */
    private boolean isEncrypt;
    /***
     * 流加密密钥
     */
    private String streamKey;
    /**
     * 是否获取转码编码流
     */
    private int needTransCodec;
    /**
     * 转码编码流参数
     */
    private TransCodecInfo transCodec;

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    /**
     * The server accessors keep the underscore names of their fields, unlike the camel-case
     * ServerIp accessors in CloudBaseRTCameraParam.
     */
    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public int getServer_port() {
        return server_port;
    }

    public void setServer_port(int server_port) {
        this.server_port = server_port;
    }

    /**
     * The HTTPS mode is an int and stays 0 if it is never set.
     */
    public int getIsUseHttps() {
        return isUseHttps;
    }

    public void setIsUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(int channelSeq) {
        this.channelSeq = channelSeq;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * Encryption is a boolean that defaults to false; the key itself is kept in streamKey.
     */
    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    /**
     * The transcoding request is an int flag that stays 0 if never set, and it is kept apart from
     * the transCodec settings object.
     */
    public int getNeedTransCodec() {
        return needTransCodec;
    }

    public void setNeedTransCodec(int needTransCodec) {
        this.needTransCodec = needTransCodec;
    }

    public TransCodecInfo getTransCodec() {
        return transCodec;
    }

    /**
     * Serializing this object also writes transCodec when it is non-null, so TransCodecInfo must
     * be serializable too.
     */
    public void setTransCodec(TransCodecInfo transCodec) {
        this.transCodec = transCodec;
    }
}
