/*
 * Serializable request naming a channel and a device, both strings held in public fields with
 * getter and setter pairs; unset values stay null.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetCruisePlanParam implements Serializable {
    public String channelId;
    public String deviceId;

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
}
