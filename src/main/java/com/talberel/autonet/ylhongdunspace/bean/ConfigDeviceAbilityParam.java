package com.talberel.autonet.ylhongdunspace.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigDeviceAbilityParam implements Serializable {
    public String deviceId;
    public String device;
    public List channels;
    public String details;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public List getChannels() {
        return channels;
    }

    public void setChannels(List channels) {
        this.channels = channels;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
