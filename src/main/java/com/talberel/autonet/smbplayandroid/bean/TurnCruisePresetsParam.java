/*
 * Holds a channel id, device id, point name and point index, all Strings in public fields with
 * plain getters and setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class TurnCruisePresetsParam implements Serializable {
    public String channelId;
    public String deviceId;
    public String pointName;
    /**
     * pointIndex is a String, unlike the int index in UpdateCruisePlanParam.PresetsBean, so a
     * numeric index has to be stored as text.
     */
    public String pointIndex;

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

    public String getPointIndex() {
        return pointIndex;
    }

    public void setPointIndex(String pointIndex) {
        this.pointIndex = pointIndex;
    }
}
