/*
 * Holds one record's device and channel ids, begin and end times, record id, region id, path,
 * thumbnail URL, size and type, all as strings, plus an int encryptMode and a list of
 * RecordInfosBean entries. The string fields have getters and setters, while encryptMode and
 * recordInfos are reached only as public fields.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class CloudRecordBean implements Serializable {
    public String deviceId;
    public String channelId;
    public String beginTime;
    public String endTime;
    public String recordId;
    public String recordRegionId;
    public String recordPath;
    public String thumbUrl;
    public String size;
    public String type;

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

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordRegionId() {
        return recordRegionId;
    }

    public void setRecordRegionId(String recordRegionId) {
        this.recordRegionId = recordRegionId;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    // Binocular records (filterByChannel false) carry one entry per channel here.
    public int encryptMode;
    /**
     * Null until assigned; with no accessor it is read and written as a public field.
     */
    public List<RecordInfosBean> recordInfos;

    /**
     * Repeats the outer record fields for each entry, but size here is a long while the outer size
     * is a String, so copying between them needs a conversion, for example Long.parseLong on the
     * outer value.
     */
    public static class RecordInfosBean implements Serializable {
        public String deviceId;
        public String channelId;
        public String beginTime;
        public String endTime;
        public String recordId;
        public String recordRegionId;
        public String recordPath;
        public String thumbUrl;
        public long size;
        public String type;
        /**
         * Primitive int, so it is 0 on a new entry until assigned.
         */
        public int encryptMode;
    }
}
