/*
 * Holds a channel id, a device id, a point name, an id and a dormant location, all Strings held in
 * public fields that also have plain getters and setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class RenameCruisePresetsParam implements Serializable {
    public String channelId;
    public String deviceId;
    public String pointName;
    /**
     * id is a String, so a numeric identifier has to be passed as text.
     */
    public String id;
    /**
     * dormantLocation is also a String; the code sets no format for it.
     */
    public String dormantLocation;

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

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDormantLocation() {
        return dormantLocation;
    }

    public void setDormantLocation(String dormantLocation) {
        this.dormantLocation = dormantLocation;
    }
}
