package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class UpdateCruisePlanParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String duration;
    public String presets;
    public String index;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPresets() {
        return presets;
    }

    public void setPresets(String presets) {
        this.presets = presets;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
