/*
 * Holds the settings for RTSP playback on top of RTSPBaseCameraParam. These cover a play-by-time
 * flag, the requested start time, seek offset, speed, direction and file location. They also
 * include an ordered list of record files with a current index and a connection timeout.
 * RTSPPBCamera takes its uniqueCode, serial and channel from the URL and ext info accessors, not
 * from the fields declared here.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam;
import com.android.dhsdk.play.common.RecordFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * RTSP回放相机参数类
 */
public class RTSPPBCameraParam extends RTSPBaseCameraParam {

    private boolean isPlayBackByTime;
    // 最近请求的视频开始时间
    private int needBeginTime;

    // 从某个时间点开始回放
    private int offsetTime;
    // 是否是倒放
    private boolean isReverse;
    // 回放速度
    private int speed;

    // 回放文件位置
    private String location;

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        isPlayBackByTime = playBackByTime;
    }

    public int getNeedBeginTime() {
        return needBeginTime;
    }

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    /**
     * 视频文件列表
     */
    public List<RecordFileInfo> recordFileList;

    /**
     * Starts at 0 and is not checked against the size of recordFileList.
     */
    int fileIndex = 0;

    /**
     * Defaults to 20 until setConnTimeout changes it.
     */
    int connTimeout = 20;


    /**
     * Creates an empty list so addRecordFile works straight away.
     */
    public RTSPPBCameraParam() {
        super();
        recordFileList = new ArrayList<RecordFileInfo>();
    }

    /**
     * Appends in call order and keeps duplicates. After setRecordFileList(null), this throws
     * NullPointerException.
     */
    public void addRecordFile(RecordFileInfo fileInfo) {
        recordFileList.add(fileInfo);
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    public int getOffsetTime() {
        return offsetTime;
    }

    /**
     * Stored as any int with no range check; direction is held separately in isReverse.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public void setReverse(boolean isReverse) {
        this.isReverse = isReverse;
    }

    public boolean isReverse() {
        return isReverse;
    }

    /**
     * Returns the same list object as the public field, so callers can change its contents
     * directly.
     */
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

    /**
     * The index is stored as given, even if it lies outside the current list.
     */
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
