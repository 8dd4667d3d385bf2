/*
 * Holds playback settings layered on RTSPBaseCameraParam: a by-time flag with offset, speed and
 * direction, and a list of record files with an index for file playback. Setters store values
 * without checking them. The list starts empty and can be appended to or replaced whole.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.RTSPBaseCameraParam;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * RTSP回播
 */
public class RTSPPBCameraParam extends RTSPBaseCameraParam {

    private boolean isPlayBackByTime;
    private boolean isReverse;
    private int offsetTime;
    private String location;
    private int speed;
    private int needBeginTime;
    /**
     * Package-private with a default of 20, which same-package code can change without the setter;
     * no unit is fixed here.
     */
    int connTimeout = 20;

    /**
     * 以文件方式播放时 传入需要播放的文件索引
     */
    int fileIndex = 0;

    /**
     * Public and live: getRecordFileList returns this same object, so edits made by the caller
     * change this param.
     */
    public List<RecordFileInfo> recordFileList = new ArrayList<>();

    public int getNeedBeginTime() {
        return needBeginTime;
    }

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        isPlayBackByTime = playBackByTime;
    }

    /**
     * Appends in order and allows duplicates; throws NullPointerException if the list was set to
     * null.
     */
    public void addRecordFile(RecordFileInfo recordFile){
        recordFileList.add(recordFile);
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    public int getOffsetTime() {
        return offsetTime;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public List<RecordFileInfo> getRecordFileList() {
        return recordFileList;
    }

    public void setRecordFileList(List<RecordFileInfo> recordFileList) {
        this.recordFileList = recordFileList;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
