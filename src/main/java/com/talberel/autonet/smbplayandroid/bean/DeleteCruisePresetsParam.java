/*
 * Serializable request naming a channel, a device and a list of ids, each with a getter and
 * setter.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class DeleteCruisePresetsParam implements Serializable {
    public String channelId;
    public String deviceId;
    /**
     * A raw List with no element type, so the compiler checks nothing about what is put into it.
     */
    public List ids;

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

    public List getIds() {
        return ids;
    }

    public void setIds(List ids) {
        this.ids = ids;
    }
}
