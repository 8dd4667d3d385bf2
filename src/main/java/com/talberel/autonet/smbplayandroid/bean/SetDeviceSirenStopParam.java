/*
 * Holds the same fields as SetDeviceSirenStartParam: a device id, a raw channel list and a local
 * time String, each public with a getter and setter.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class SetDeviceSirenStopParam implements Serializable {
    public String deviceId;
    /**
     * No element type is given, so any objects fit in channels.
     */
    public List channels;
    public String clientLocalTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List getChannels() {
        return channels;
    }

    public void setChannels(List channels) {
        this.channels = channels;
    }

    public String getClientLocalTime() {
        return clientLocalTime;
    }

    public void setClientLocalTime(String clientLocalTime) {
        this.clientLocalTime = clientLocalTime;
    }
}
