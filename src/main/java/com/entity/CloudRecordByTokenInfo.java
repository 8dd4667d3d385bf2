/*
 * Plain data holder for the metadata of one cloud recording: its size, local begin and end time
 * strings, region, thumbnail URL, region and record identifiers, storage path, encryption mode and
 * creation time. Every field is public and also has a getter and setter, so callers may use
 * either. A record can link one nested record of the same type through
 * childCloudRecordMultiByTokenInfo, which forms a singly linked chain.
 */
package com.entity;

public class CloudRecordByTokenInfo {
    public String size;
    public String localEndTime;
    public String localBeginTime;
    public String region;
    public String thumbUrl;
    public String recordRegionId;
    public String recordPath;
    public String recordId;
    /**
     * A primitive int, so it reads 0 when never set, while every other field starts as null.
     */
    public int encryptMode;
    /**
     * Boxed, so it can be null when absent; unboxing the result of getCreateTime() into a long
     * then throws NullPointerException.
     */
    public Long createTime;
    /**
     * Nested record of the same type, or null when there is none. toString prints it recursively,
     * so a chain has to end in null for toString to finish.
     */
    public CloudRecordByTokenInfo childCloudRecordMultiByTokenInfo;

    public CloudRecordByTokenInfo getChildCloudRecordMultiByTokenInfo() {
        return childCloudRecordMultiByTokenInfo;
    }

    public void setChildCloudRecordMultiByTokenInfo(CloudRecordByTokenInfo childCloudRecordMultiByTokenInfo) {
        this.childCloudRecordMultiByTokenInfo = childCloudRecordMultiByTokenInfo;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getLocalEndTime() {
        return localEndTime;
    }

    public void setLocalEndTime(String localEndTime) {
        this.localEndTime = localEndTime;
    }

    public String getLocalBeginTime() {
        return localBeginTime;
    }

    public void setLocalBeginTime(String localBeginTime) {
        this.localBeginTime = localBeginTime;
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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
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

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public String toString() {
        // Prints encryptMode first and the child last, then the remaining fields in between.
        // String values are wrapped in single quotes, null fields appear as null, and the child is
        // expanded through its own toString.
        return "CloudRecordByTokenInfo{" +
                "encryptMode=" + encryptMode +
                ", size='" + size + '\'' +
                ", localEndTime='" + localEndTime + '\'' +
                ", localBeginTime='" + localBeginTime + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", recordRegionId='" + recordRegionId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", recordPath='" + recordPath + '\'' +
                ", region='" + region + '\'' +
                ", createTime=" + createTime +
                ", childCloudRecordMultiByTokenInfo=" + childCloudRecordMultiByTokenInfo+
                '}';
    }
}
