/*
 * Holds one deviceId string, given either through the one-argument constructor or later through
 * setDeviceId; the empty constructor leaves it null.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class GetDeviceNetWorkBySyncParam implements Serializable {
    public String deviceId;

    public GetDeviceNetWorkBySyncParam() {
    }

    public GetDeviceNetWorkBySyncParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
