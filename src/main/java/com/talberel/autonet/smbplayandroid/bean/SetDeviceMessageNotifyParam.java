package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class SetDeviceMessageNotifyParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String alarmType;
    public String deviceEnable;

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

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getDeviceEnable() {
        return deviceEnable;
    }

    public void setDeviceEnable(String deviceEnable) {
        this.deviceEnable = deviceEnable;
    }
}
