package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class GroupChangeParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String unitType;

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

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
