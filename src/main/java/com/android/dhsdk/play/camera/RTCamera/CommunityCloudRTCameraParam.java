/*
 * Serializable carrier for the settings of one community cloud live stream. Each field has a
 * getter and a setter that store and return the value unchanged, with no validation, no defaults
 * beyond Java's and no derived values. Whatever is set before the object is handed on is exactly
 * what is read back from it.
 */
package com.android.dhsdk.play.camera.RTCamera;

import java.io.Serializable;

/**
 * CommunityCloudRTCamera参数：社区云服务的通道、服务器、鉴权令牌与客户端信息。
 */
public class CommunityCloudRTCameraParam implements Serializable {
    private String channelId;
    /**
     * The token is an ordinary non-transient field, so Java serialization of this object writes it
     * out along with the rest.
     */
    private String dpRestToken;
    private String server_ip;
    /**
     * server_ip and server_port are not checked against each other or against any range. An unset
     * port reads 0.
     */
    private int server_port;
    /**
     * isUseHttps and isP2P are ints rather than booleans. Any int value is kept as set, and an
     * unset one reads 0.
     */
    private int isUseHttps;
    private int streamType;
    private String communityCode;
    private int connType;
    private int isP2P;
    /**
     * userAgent and version are free strings; null and empty values are stored as given.
     */
    private String userAgent;
    private int clientId;
    private int clientType;
    private int deviceType;
    private String version;
    /**
     * timeOffset starts at 0 like every other int field here, while every String field starts
     * null.
     */
    private int timeOffset;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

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

    public int getIsUseHttps() {
        return isUseHttps;
    }

    public void setIsUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getCommunityCode() {
        return communityCode;
    }

    public void setCommunityCode(String communityCode) {
        this.communityCode = communityCode;
    }

    public int getConnType() {
        return connType;
    }

    public void setConnType(int connType) {
        this.connType = connType;
    }

    public int getIsP2P() {
        return isP2P;
    }

    public void setIsP2P(int isP2P) {
        this.isP2P = isP2P;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }
}
