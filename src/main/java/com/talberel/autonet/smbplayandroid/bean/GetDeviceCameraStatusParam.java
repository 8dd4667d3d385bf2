/*
 * Serializable request naming a channel, a device and an enable type, all strings with getter and
 * setter pairs.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetDeviceCameraStatusParam implements Serializable {
    public String channelId;
    public String deviceId;
    /**
     * Passed through as given; this class checks no allowed values.
     */
    public String enableType;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEnableType() {
        return enableType;
    }

    public void setEnableType(String enableType) {
        this.enableType = enableType;
    }
}
