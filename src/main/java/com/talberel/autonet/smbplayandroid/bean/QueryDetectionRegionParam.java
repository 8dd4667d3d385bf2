/*
 * Holds a device id, channel id and type, all Strings in public fields with matching getters and
 * setters; each is null until set.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class QueryDetectionRegionParam implements Serializable {
    public String deviceId;
    public String channelId;
    /**
     * The class enforces no set of allowed values for type.
     */
    public String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
