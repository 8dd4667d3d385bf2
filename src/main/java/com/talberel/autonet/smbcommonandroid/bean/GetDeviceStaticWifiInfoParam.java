/*
 * Stores a single deviceId string; the no-argument constructor leaves it null, while the other
 * constructor sets it in one step.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class GetDeviceStaticWifiInfoParam implements Serializable {
    public String deviceId;

    public GetDeviceStaticWifiInfoParam() {
    }

    public GetDeviceStaticWifiInfoParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
