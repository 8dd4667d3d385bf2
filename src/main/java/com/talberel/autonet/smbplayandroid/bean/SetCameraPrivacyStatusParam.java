/*
 * Holds a channel id, a device id, an enable type and an enable value, all Strings in public
 * fields with plain getters and setters; the field set matches SetDeviceCameraStatusParam.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class SetCameraPrivacyStatusParam implements Serializable {
    public String channelId;
    public String deviceId;
    public String enableType;
    /**
     * enable is a String rather than a boolean, so its value is passed as text.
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

    public String getEnableType() {
        return enableType;
    }

    public void setEnableType(String enableType) {
        this.enableType = enableType;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
