/*
 * Request body naming a device and the enable value to apply. enable is a string, not a boolean,
 * so the accepted values are up to the receiver.
 */
package com.talberel.autonet.ylhongdunspace.bean;

import java.io.Serializable;

public class ConfigSentryModeParam implements Serializable {
    public String deviceId;
    public String enable;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
