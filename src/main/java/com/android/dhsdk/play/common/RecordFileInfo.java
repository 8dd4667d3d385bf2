/*
 * Describes one recorded video file. It holds the channel, frame count, size, storage drive and
 * cluster, several type codes, the file name and the begin and end times. Most fields are public
 * and also have get/set pairs, so direct writes and setters change the same state. Only recordPath
 * and recordType are private and reachable through their accessors alone.
 */
package com.android.dhsdk.play.common;

import java.io.Serializable;

/**
 * 录像信息文件
 */
public class RecordFileInfo implements Serializable {
    public int ch;
    public int frameNum;
    public int size;
    public int driveNo;
    public int startCluster;
    public int recordFileType;
    public int importantReCId;
    public int hint;
    public int recType;
    public String fileName;
    /**
     * beginTime and endTime are plain ints, stored as given with no ordering check between them.
     */
    public int beginTime;
    public int endTime;
    private String recordPath;
    /**
     * recordType is a separate field from recType and recordFileType. Each setter changes only its
     * own field.
     */
    private int recordType;
    /**
     * Setting frameNum to 0 matches Java's default for int. A new instance therefore has every int
     * at 0 and every String null.
     */
    public RecordFileInfo() {
        this.frameNum = 0;
    }

    public int getCh() {
        return this.ch;
    }

    /**
     * These setters take m-prefixed parameters and assign them directly, accepting any value
     * including negatives.
     */
    public void setCh(int mCh) {
        this.ch = mCh;
    }

    public int getFrameNum() {
        return this.frameNum;
    }

    public void setFrameNum(int mFrameNum) {
        this.frameNum = mFrameNum;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int mSize) {
        this.size = mSize;
    }

    public int getDriveNo() {
        return this.driveNo;
    }

    public void setDriveNo(int mDriveNo) {
        this.driveNo = mDriveNo;
    }

    public int getStartCluster() {
        return this.startCluster;
    }

    public void setStartCluster(int mStartCluster) {
        this.startCluster = mStartCluster;
    }

    public int getRecordFileType() {
        return this.recordFileType;
    }

    public void setRecordFileType(int mRecordFileType) {
        this.recordFileType = mRecordFileType;
    }

    public int getImportantReCId() {
        return this.importantReCId;
    }

    public void setImportantReCId(int mImportantReCId) {
        this.importantReCId = mImportantReCId;
    }

    public int getHint() {
        return this.hint;
    }

    public void setHint(int mHint) {
        this.hint = mHint;
    }

    public int getRecType() {
        return this.recType;
    }

    public void setRecType(int mRecType) {
        this.recType = mRecType;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String mFileName) {
        this.fileName = mFileName;
    }

    public int getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(int mBeginTime) {
        this.beginTime = mBeginTime;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public void setEndTime(int mEndTime) {
        this.endTime = mEndTime;
    }

    public String getRecordPath() {
        return this.recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public int getRecordType() {
        return this.recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
}
