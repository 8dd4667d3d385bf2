/*
 * Serializable control request naming a device and channel, together with a command, a direct
 * value and a duration. Each is a public field with a getter and setter.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class ControlSmartPssPTZParam implements Serializable {
    public String deviceId;
    public String channelId;
    /**
     * A primitive int, so an unset duration is 0; no range is enforced here.
     */
    public int duration;
    /**
     * These are free-form strings; this class accepts any value, including null.
     */
    public String command;
    public String direct;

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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
