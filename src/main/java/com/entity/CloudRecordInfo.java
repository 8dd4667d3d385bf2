/*
 * Data holder for one cloud recording of a device channel: type, channel and record ids, begin and
 * end time strings, size, thumbnail, encryption mode and a composed-file id, with an optional
 * nested child record. The public fields mirror the getters and setters. clone gives a shallow
 * copy, so a caller can reassign a copy's fields without touching the source.
 */
package com.entity;

@SuppressWarnings("DefaultFileTemplate")
public class CloudRecordInfo implements Cloneable{
    public String type;
    public String channelId;
    public String recordId;
    public String beginTime;
    public String endTime;
    public String recordRegionId;//合成文件ID
    public String deviceId;
    public String size;
    public String thumbUrl;
    /**
     * Defaults to 0 when never set, unlike the reference fields, which default to null.
     */
    public int encryptMode;
    /**
     * A clone shares this reference, so editing the child's fields through a copy also changes
     * them for the original.
     */
    public CloudRecordInfo childRecordInfo; // 用于合成文件包含的子录像文件信息.

    public CloudRecordInfo() {
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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

    public String getRecordRegionId() {
        return recordRegionId;
    }

    public void setRecordRegionId(String recordRegionId) {
        this.recordRegionId = recordRegionId;
    }

    public CloudRecordInfo getChildRecordInfo() {
        return childRecordInfo;
    }

    public void setChildRecordInfo(CloudRecordInfo childRecordInfo) {
        this.childRecordInfo = childRecordInfo;
    }

    @Override
    public CloudRecordInfo clone() {
        try {
            return (CloudRecordInfo) super.clone();
        } catch (Exception e) {
            return new CloudRecordInfo();
        }
    }

    @Override
    public String toString() {
        // Includes childRecordInfo through its own toString, so a chain of records prints nested
        // inside one string.
        return "CloudRecordInfo{" +
                "encryptMode=" + encryptMode +
                ", size='" + size + '\'' +
                ", endTime='" + endTime + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", channelId='" + channelId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", type='" + type + '\'' +
                ", recordRegionId='" + recordRegionId + '\'' +
                ", childRecordInfo=" + childRecordInfo +
                '}';
    }
}
