/*
 * Describes one playback request: whether it plays by time, a back flag, begin and end times, a
 * requested start time and a list of DPSRecordFile entries. Nothing here enforces whether the time
 * range or the file list is the one used; both can be set together.
 */
package com.android.dhsdk.play.camera.inner;

import java.io.Serializable;
import java.util.List;

public class PlayBackInfo implements Serializable {
    private boolean isPlayBackByTime;
    private boolean isBack;
    private int beginTime;
    private int endTime;
    /**
     * Stored apart from beginTime, and nothing checks that it falls between beginTime and endTime.
     */
    private int needBeginTime;
    private List<DPSRecordFile> recordFileList;

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public int getNeedBeginTime() {
        return needBeginTime;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        isPlayBackByTime = playBackByTime;
    }

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    /**
     * The setter is setIsBack while the getter is isBack; both act on the same field.
     */
    public void setIsBack(boolean isBack) {
        this.isBack = isBack;
    }

    public boolean isBack() {
        return isBack;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTime() {
        return endTime;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getRecordFileList.
     */
    public void setRecordFileList(List<DPSRecordFile> recordFileList) {
        this.recordFileList = recordFileList;
    }

    public List<DPSRecordFile> getRecordFileList() {
        return recordFileList;
    }
}
