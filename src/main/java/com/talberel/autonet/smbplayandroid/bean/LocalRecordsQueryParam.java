/*
 * Collects the filters for a stored-recording query: begin and end time, device and channel, a
 * count, query range, record type, type and a list of events. Every field is a string or a list of
 * strings and stays null until its setter runs, so unset filters are null rather than empty.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class LocalRecordsQueryParam implements Serializable {
    public String beginTime;
    public String endTime;
    public String deviceId;
    public String channelId;
    /**
     * A count held as a string; Integer.parseInt turns it into a number and throws
     * NumberFormatException on non-numeric text.
     */
    public String count;
    public String queryRange;
    public String recordType;
    public String type;
    /**
     * Stored as passed, so the caller's list is shared with this parameter.
     */
    public List<String> events;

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

    public String getQueryRange() {
        return queryRange;
    }

    public void setQueryRange(String queryRange) {
        this.queryRange = queryRange;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getEvents() {
        return events;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }
}
