/*
 * Describes one device channel: the abilities of device and channel, a media service record,
 * serial, name, status codes, thumbnail URL, play token and privacy flag. It is a plain mutable
 * bean with no logic; reads and writes go straight through its getters and setters.
 */
package com.talberel.playerlib.bean;

import java.io.Serializable;

public class DeviceChannelInfo implements Serializable {

    private String devAbility; // 设备能力集
    private String channelAbility; // 通道能力集

    /**
     * Java serialization of this object fails if serviceInfo is non-null and its class is not
     * Serializable.
     */
    private ServiceInfo serviceInfo; // 媒体服务的信息

    private String deviceId; // 设备序列号
    private String channelName; // 通道名称
    private int onlineStatus = 0; // 通道在线状态
    private int accessSource = 0; // 接入来源
    private int deviceStatus = 0; // 设备状态
    /**
     * channelId, loadingImage and token start as empty strings rather than null, while deviceId,
     * channelName and the two ability strings start null, so empty checks differ by field.
     */
    private String channelId = ""; // 通道号
    private String loadingImage = ""; // 缩略图的URL
    private String token = ""; // url播放用到的token值
    /**
     * This flag is a String, not a boolean, so callers compare it against text such as the default
     * "0".
     */
    private String isPrivacy = "0"; // 是否隐私遮蔽 默认是 "0"


    public String getDevAbility() {
        return devAbility;
    }

    public void setDevAbility(String devAbility) {
        this.devAbility = devAbility;
    }

    public String getChannelAbility() {
        return channelAbility;
    }

    public void setChannelAbility(String channelAbility) {
        this.channelAbility = channelAbility;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public String getIsPrivacy() {
        return isPrivacy;
    }

    /**
     * Accepts any string, including null, and replaces the "0" default.
     */
    public void setIsPrivacy(String privacy) {
        isPrivacy = privacy;
    }

    public String getLoadingImage() {
        return loadingImage;
    }

    public void setLoadingImage(String loadingImage) {
        this.loadingImage = loadingImage;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getAccessSource() {
        return accessSource;
    }

    public void setAccessSource(int accessSource) {
        this.accessSource = accessSource;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
