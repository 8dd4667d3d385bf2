/*
 * Plain serializable value holder: each field has one getter and one setter that store and return
 * the value unchanged, with no checks and no derived values.
 */
package com.android.dhsdk.play.camera.PBCamera;

import java.io.Serializable;

/**
 * One record file of an LC playback camera: its id, type, time range (seconds), device and channel.
 */
public class LCPBRecordFileInfo implements Serializable {
    /**
     * recordID and deviceID read null until set, and the int fields read 0.
     */
    private String recordID;
    private int recordType;
    /**
     * Neither setter keeps beginTime at or before endTime. Both are stored as given, and no
     * duration is derived from them here.
     */
    private int beginTime;
    private int endTime;
    private String deviceID;
    private int channelID;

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

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }
}
