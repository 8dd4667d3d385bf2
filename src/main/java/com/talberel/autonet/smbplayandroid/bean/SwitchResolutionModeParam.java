/*
 * Holds a device id, channel id and mode as public String fields with getters and setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class SwitchResolutionModeParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String mode;

    /**
     * The no-argument constructor leaves all three fields null until set.
     */
    public SwitchResolutionModeParam() {
    }

    /**
     * Sets all three fields at once; since all are Strings, arguments given in the wrong order
     * still compile and are stored swapped.
     */
    public SwitchResolutionModeParam(String deviceId, String channelId, String mode) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.mode = mode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
