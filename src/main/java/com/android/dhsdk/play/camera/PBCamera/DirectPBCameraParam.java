/*
 * Extends DirectBaseCameraParam with local playback settings: a list of record files, start and
 * end time, a by-time flag, record type, a time offset and a needed begin time. Record files are
 * appended one at a time through addRecordFile. The list and the by-time flag are also public
 * fields that any code can change directly.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam;
import com.android.dhsdk.play.common.RecordFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地回放参数
 */
public class DirectPBCameraParam extends DirectBaseCameraParam {

    /**
     * Public and initialised to an empty ArrayList, so addRecordFile works without setup. If other
     * code sets it to null, a later addRecordFile throws NullPointerException.
     */
    public List<RecordFileInfo> recordFileList = new ArrayList<>();

    /**
     * Appends with no null or duplicate check, so the list order is the call order.
     */
    public void addRecordFile(RecordFileInfo recordFileInfo) {
        recordFileList.add(recordFileInfo);
    }

    /**
     * 开始时间
     */
    private int startTime;
    /**
     * 结束时间
     */
    private int endTime;

    /**
     * 按时间回放
     */
    public boolean isPlayBackByTime;

    /**
     * 录像类型
     */
    private int recordType;
    /**
     * 时间偏移量
     */
    private int offsetTime;

    /**
     * 需要开始时间
     */
    private int needBeginTime;

    /**
     * Start and end times are stored independently, and nothing checks their order.
     */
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

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getOffsetTime() {
        return offsetTime;
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    /**
     * Reads the same public field that code can also set directly, so both paths see one value.
     */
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
}
