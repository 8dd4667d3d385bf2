/*
 * Serializable request naming a channel, a device, an index and an enable value, all strings with
 * getter and setter pairs.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class EnableCruisePlanParam implements Serializable {
    public String channelId;
    public String deviceId;
    public String index;
    /**
     * This is a string rather than a boolean, so any value passes; this class does not restrict
     * it.
     */
    public String enable;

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

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
