package com.talberel.autonet.ylhongdunspace.bean;

import java.io.Serializable;
import java.util.List;

public class QueryDeviceAbilityParam implements Serializable {
    public String deviceId;
    public List device;
    public List channels;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List getDevice() {
        return device;
    }

    public void setDevice(List device) {
        this.device = device;
    }

    public List getChannels() {
        return channels;
    }

    public void setChannels(List channels) {
        this.channels = channels;
    }
}
