/*
 * Serializable request naming a device and a channel, both strings with getter and setter pairs;
 * unset values stay null.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetDeviceEnableStatusParam implements Serializable {
    public String deviceId;
    public String channelId;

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
}
