package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class CloudRecordBitmapQueryParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String year;
    public String month;
    public String filterByChannel;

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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getFilterByChannel() {
        return filterByChannel;
    }

    public void setFilterByChannel(String filterByChannel) {
        this.filterByChannel = filterByChannel;
    }
}
