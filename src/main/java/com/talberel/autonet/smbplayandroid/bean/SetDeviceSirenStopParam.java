package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class SetDeviceSirenStopParam implements Serializable {
    public String deviceId;
    public String channels;
    public String clientLocalTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public String getClientLocalTime() {
        return clientLocalTime;
    }

    public void setClientLocalTime(String clientLocalTime) {
        this.clientLocalTime = clientLocalTime;
    }
}
