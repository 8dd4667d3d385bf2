/*
 * Names a device, channel, year and month for a record-bitmap query, each behind a getter and
 * setter.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class LocalRecordBitmapQueryParam implements Serializable {
    public String deviceId;
    public String channelId;
    /**
     * Ints default to 0, so a request whose year or month was never set holds 0, not a missing
     * value.
     */
    public int year;
    public int month;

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

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
