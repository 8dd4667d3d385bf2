/*
 * Plain mutable holder for one cloud recording: local begin and end times, record and region
 * identifiers, a storage path, an encryption mode, a size and a thumbnail address. Every field is
 * public, and each getter or setter only reads or writes its matching field. Direct field access
 * and the accessors therefore see the same state, and no value is validated or converted.
 */
package com.talberel.entitydefine;

public class CloudRecordByTokenInfo {
    public String localEndTime;
    public String localBeginTime;
    public String recordRegionId;
    public String recordId;
    public String recordPath;
    public String region;
    /**
     * Starts at 0 rather than null like the other fields, so an unset mode cannot be told apart
     * from an explicit 0.
     */
    public int encryptMode;
    /**
     * Held as text, so any numeric use of the size needs parsing first.
     */
    public String size;
    public String thumbUrl;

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
}
