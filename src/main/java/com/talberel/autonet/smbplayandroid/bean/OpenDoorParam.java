/*
 * Carries an open-door request: device and channel ids, a type and an access source, all as
 * strings behind getters and setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class OpenDoorParam implements Serializable {
    public String channelId;
    public String deviceId;
    public String type;
    /**
     * A String here, while GetSingleDeviceInfoResp holds accessSource as an Integer, so moving the
     * value from one to the other needs a conversion.
     */
    public String accessSource;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccessSource() {
        return accessSource;
    }

    public void setAccessSource(String accessSource) {
        this.accessSource = accessSource;
    }
}
