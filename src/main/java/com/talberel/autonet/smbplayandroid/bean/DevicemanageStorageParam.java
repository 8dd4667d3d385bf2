/*
 * Serializable request naming a device and an index, both strings held in public fields with
 * getter and setter pairs; unset values stay null.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class DevicemanageStorageParam implements Serializable {
    public String deviceId;
    public String index;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
