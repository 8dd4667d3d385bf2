/*
 * Serializable description of one recorded file: name, ssID, disk id, a numeric handle, record
 * source, begin and end times and length. PlayBackInfo keeps a list of these. The accessor names
 * do not follow the field spellings: getSsId reads ssID and getDiskId reads diskID. Tools that map
 * by field name therefore see ssID and diskID.
 */
package com.android.dhsdk.play.camera.inner;

import java.io.Serializable;

public class DPSRecordFile implements Serializable {
    private String fileName;
    private String ssID;
    /**
     * A long, like fileLength, while beginTime and endTime are ints.
     */
    private long fileHandler;
    private String diskID;
    private int recordSource;
    /**
     * Nothing checks that beginTime is at most endTime; both are stored as given.
     */
    private int beginTime;
    private int endTime;
    private long fileLength;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSsId() {
        return ssID;
    }

    public void setSsId(String ssId) {
        this.ssID = ssId;
    }

    public long getFileHandler() {
        return fileHandler;
    }

    public void setFileHandler(long fileHandler) {
        this.fileHandler = fileHandler;
    }

    public String getDiskId() {
        return diskID;
    }

    public void setDiskId(String diskID) {
        this.diskID = diskID;
    }

    public int getRecordSource() {
        return recordSource;
    }

    public void setRecordSource(int recordSource) {
        this.recordSource = recordSource;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
}
