/*
 * Holds a device id, a channel id, an int alarm type and a boolean enable flag, all public fields
 * with plain getters and setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class SetDeviceMessageNotifyParam implements Serializable {
    public String deviceId;
    public String channelId;
    public int alarmType;
    public boolean deviceEnable;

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

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * The boolean getter is named getDeviceEnable rather than isDeviceEnable; a new instance
     * returns false here, and alarmType starts at 0.
     */
    public boolean getDeviceEnable() {
        return deviceEnable;
    }

    public void setDeviceEnable(boolean deviceEnable) {
        this.deviceEnable = deviceEnable;
    }
}
