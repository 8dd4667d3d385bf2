/*
 * Mutable record of one live stream fetch. Callers fill it through the setters and read it back
 * through the getters. reset() returns it to the state of a new instance, so one object can serve
 * fetch after fetch.
 */
package com.android.dhsdk.play.tracker;

/**
 * 一次直播取流的性能记录：开始/结束时间、结果状态、加密、码流类型与分辨率，凑齐后上报。
 */
public class LivePerformanceInfo {
    /**
     * Both times are longs. No duration is derived, and endTime is never checked against
     * startTime.
     */
    private long startTime;
    private long endTime;
    private int status;
    private int encrypt;
    private int streamType;
    private int resolutionWidth;
    private int resolutionHeight;

    /**
     * Sets all seven fields back to 0, the same values a fresh object has, so a reused record
     * carries nothing over from the previous fetch.
     */
    public void reset() {
        startTime = 0;
        endTime = 0;
        status = 0;
        encrypt = 0;
        streamType = 0;
        resolutionWidth = 0;
        resolutionHeight = 0;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getResolutionWidth() {
        return resolutionWidth;
    }

    public void setResolutionWidth(int resolutionWidth) {
        this.resolutionWidth = resolutionWidth;
    }

    public int getResolutionHeight() {
        return resolutionHeight;
    }

    public void setResolutionHeight(int resolutionHeight) {
        this.resolutionHeight = resolutionHeight;
    }
}
