/*
 * Mutable holder of RTSP download settings, adding timing, direction, speed, file output and a
 * record list on top of RTSPBaseCameraParam. RTSPDownload reads these getters, along with
 * inherited ones, when it builds its JSON. Setters store values unchecked.
 */
package com.galtedex.play2.util.download;

import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam;
import com.android.dhsdk.play.common.RecordFileInfo;

import java.util.List;

public class RTSPDownloadParam extends RTSPBaseCameraParam {
    /**
     * Fields with no access modifier are package-private, so other classes in this package can
     * change them without the setters.
     */
    double offsetTime;
    boolean isReverse;
    boolean isPlayBackByTime;
    /**
     * isClippingMode, needEndTime, filePath, thumbnailPath, fileType, isUseCache and fileIndex are
     * not written by RTSPDownload.toJsonString.
     */
    private boolean isClippingMode;
    private long needEndTime;
    private String filePath;
    private String thumbnailPath;
    private int fileType;
    private int isUseCache;
    private List<RecordFileInfo> recordFileList;
    long needBeginTime;

    int connTimeout;
    int speed;
    int fileIndex;

    /**
     * The rest keep Java defaults (false, 0, null). A fresh object therefore has a null
     * recordFileList, which RTSPDownload writes as null.
     */
    public RTSPDownloadParam() {
        offsetTime = 0;
        connTimeout = 20;
        fileIndex = 0;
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

    public List<RecordFileInfo> getRecordFileList() {
        return recordFileList;
    }

    public void setRecordFileList(List<RecordFileInfo> recordFileList) {
        this.recordFileList = recordFileList;
    }

    /**
     * Returned as a double, so string concatenation writes 0 as 0.0 and 1.5 as 1.5.
     */
    public double getOffsetTime() {
        return offsetTime;
    }

    public void setOffsetTime(double offsetTime) {
        this.offsetTime = offsetTime;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        isPlayBackByTime = playBackByTime;
    }

    public long getNeedBeginTime() {
        return needBeginTime;
    }

    public void setNeedBeginTime(long needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public boolean getClippingMode() {
        return isClippingMode;
    }

    public void setClippingMode(boolean clippingMode) {
        isClippingMode = clippingMode;
    }

    public long getNeedEndTime() {
        return needEndTime;
    }

    public void setNeedEndTime(long needEndTime) {
        this.needEndTime = needEndTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getIsUseCache() {
        return isUseCache;
    }

    public void setIsUseCache(int isUseCache) {
        this.isUseCache = isUseCache;
    }
}
