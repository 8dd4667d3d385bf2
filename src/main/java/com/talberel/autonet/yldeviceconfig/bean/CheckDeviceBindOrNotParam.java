/*
 * Serializable holder of one device id string, kept in a public field that also has a getter and a
 * setter.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class CheckDeviceBindOrNotParam implements Serializable {
    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
