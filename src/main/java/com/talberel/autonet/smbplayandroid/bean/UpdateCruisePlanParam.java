/*
 * Holds a device id, a channel id, an int duration, a list of preset entries and an int index, all
 * public fields with plain getters and setters; each preset entry holds two ints and has no
 * accessors.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateCruisePlanParam implements Serializable {
    /** One point of the plan: the preset's index and its place in the plan. */
    public static class PresetsBean implements Serializable {
        public int index;
        public int point;
    }

    public String deviceId;
    public String channelId;
    /**
     * duration is an int, and this class checks no unit or range for it.
     */
    public int duration;
    public List<PresetsBean> presets;
    /**
     * This outer index is a separate field from PresetsBean.index; both are ints that read 0 until
     * set.
     */
    public int index;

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

    public List<PresetsBean> getPresets() {
        return presets;
    }

    public void setPresets(List<PresetsBean> presets) {
        this.presets = presets;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
