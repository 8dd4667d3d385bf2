/*
 * Holds a channel id, a device id, a name and an index, all Strings, as public fields with
 * matching getters and setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class RenameCruisePlanParam implements Serializable {
    public String channelId;
    public String deviceId;
    public String name;
    /**
     * index is typed String, so a numeric index has to be turned into text to be stored.
     */
    public String index;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
