/*
 * Serializable request values for fetching cloud records: a time window, device and channel
 * identifiers, a count and a channel-filter flag. Each is a public field with a matching getter
 * and setter pair.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class CloudRecordsGetParam implements Serializable {
    /**
     * The times are plain strings; this class neither parses them nor checks that beginTime comes
     * before endTime.
     */
    public String beginTime;
    public String endTime;
    public String deviceId;
    public String channelId;
    /**
     * This is a string, not a number, so any numeric check falls to the code that reads it.
     */
    public String count;
    public boolean filterByChannel;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean getFilterByChannel() {
        return filterByChannel;
    }

    public void setFilterByChannel(boolean filterByChannel) {
        this.filterByChannel = filterByChannel;
    }
}
