/*
 * Holds the settings for one LCPBCamera playback on top of LCBaseCameraParam: a time range, a
 * record file list with a file index and offset, and flags for by-file, by-time and cloud
 * playback. Values are stored as given. Nothing here checks that the range is ordered, that the
 * index is within the list, or how the by-file and by-time flags relate.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.LCBaseCameraParam;

import java.util.List;

/**
 * 回放相机参数类
 */
public class LCPBCameraParam extends LCBaseCameraParam {

    // 开始时间
    private int startTime;
    // 结束时间
    private int endTime;
    // 视频文件列表
    private List<LCPBRecordFileInfo> recordFilelist;
    // 文件序号，默认值为0
    private int fileIndex;
    // 偏移时间
    private int offsetTime;
    // 是否按文件回放
    private boolean isByFile;
    // 是否按时间回放
    private boolean isByTime;
    // 是否是云录像
    private boolean isCloud;

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
    public int getStartTime() {
        return startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
    public int getEndTime() {
        return endTime;
    }

    /**
     * Keeps the caller's list reference without copying. Null is allowed and makes isEmpty report
     * true.
     */
    public void setRecordFilelist(List<LCPBRecordFileInfo> recordFilelist) {
        this.recordFilelist = recordFilelist;
    }
    public List<LCPBRecordFileInfo> getRecordFilelist() {
        return recordFilelist;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }
    public int getFileIndex() {
        return fileIndex;
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }
    public int getOffsetTime() {
        return offsetTime;
    }

    public void setIsByFile(boolean isByFile) {
        this.isByFile = isByFile;
    }
    public boolean getIsByFile() {
        return isByFile;
    }

    public void setIsCloud(boolean isCloud) {
        this.isCloud = isCloud;
    }
    public boolean getIsCloud() {
        return isCloud;
    }

    public void setIsByTime(boolean isByTime) {
        this.isByTime = isByTime;
    }
    public boolean getIsByTime() {
        return isByTime;
    }

    /**
     * True for a null list as well as an empty one. LCPBCamera.isPlaceHolder relies on this to
     * spot a param with no record files.
     */
    public boolean isEmpty() {
        return recordFilelist == null || recordFilelist.isEmpty();
    }
}
