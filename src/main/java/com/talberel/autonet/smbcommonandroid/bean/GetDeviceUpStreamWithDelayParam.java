/*
 * Wraps one deviceId string, set through the constructor or the setter; with the empty constructor
 * the field remains null.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class GetDeviceUpStreamWithDelayParam implements Serializable {
    public String deviceId;

    public GetDeviceUpStreamWithDelayParam() {
    }

    public GetDeviceUpStreamWithDelayParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
