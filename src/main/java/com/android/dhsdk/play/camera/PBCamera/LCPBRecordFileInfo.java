package com.android.dhsdk.play.camera.PBCamera;

import java.io.Serializable;

/**
 * One record file of an LC playback camera: its id, type and time range (seconds).
 */
public class LCPBRecordFileInfo implements Serializable {
    private String recordID;
    private int recordType;
    private int beginTime;
    private int endTime;

    public String getRecordID() {
        return recordID;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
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
}
