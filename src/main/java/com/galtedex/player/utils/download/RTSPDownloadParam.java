/*
 * Carries the settings for downloading a record over RTSP: the time range or record file list to
 * fetch, playback direction and speed, where the file and its thumbnail go, and the connection
 * timeout. It extends RTSPBaseCameraParam, so those base settings travel in the same object. Its
 * accessors only store or return fields, with no checks, so unset ones keep false, 0 or null.
 */
package com.galtedex.player.utils.download;

import com.android.dahua.dhplaycomponent.camera.inner.RTSPBaseCameraParam;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;

import java.util.List;

/**
 * @file RTSPDownloadParam.java
 * @brief RTSP 文件下载参数 (connection, credentials and rtspExtInfo come from RTSPBaseCameraParam)
 */
public class RTSPDownloadParam extends RTSPBaseCameraParam {
    private int                      offsetTime;
    private boolean                  isReverse;
    private boolean                  isPlayBackByTime;
    /**
     * needBeginTime is a long and needEndTime an int; a value moved between them needs a cast.
     */
    private long                     needBeginTime;
    private int                      needEndTime;
    private String                   filePath;
    private String                   thumbnailPath;
    /**
     * 0:时间回放，1:文件回放, 2:直接读文件
     */
    private int                      fileType;
    /**
     * An int flag, not a boolean, that stays 0 until set.
     */
    private int                      isUseCache;
    private List<RecordFileInfo>     recordFileList;
    /**
     * Index into recordFileList, starting at 0; nothing here checks it against the list size or a
     * null list.
     */
    private int                      fileIndex    = 0;
    private int                      speed;
    /**
     * Package-private, so classes of this package may use it without the accessors; it starts at
     * 20.
     */
    int connTimeout = 20;//20s

    public int getOffsetTime() { return offsetTime; }
    public void setOffsetTime(int offsetTime) { this.offsetTime = offsetTime; }
    public boolean isReverse() { return isReverse; }
    /**
     * setReverse writes isReverse, following bean naming for boolean fields.
     */
    public void setReverse(boolean reverse) { isReverse = reverse; }
    public boolean isPlayBackByTime() { return isPlayBackByTime; }
    public void setPlayBackByTime(boolean playBackByTime) { isPlayBackByTime = playBackByTime; }
    public long getNeedBeginTime() { return needBeginTime; }
    public void setNeedBeginTime(long needBeginTime) { this.needBeginTime = needBeginTime; }
    public int getNeedEndTime() { return needEndTime; }
    public void setNeedEndTime(int needEndTime) { this.needEndTime = needEndTime; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getThumbnailPath() { return thumbnailPath; }
    public void setThumbnailPath(String thumbnailPath) { this.thumbnailPath = thumbnailPath; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public int getIsUseCache() { return isUseCache; }
    public void setIsUseCache(int isUseCache) { this.isUseCache = isUseCache; }
    public List<RecordFileInfo> getRecordFileList() { return recordFileList; }
    public void setRecordFileList(List<RecordFileInfo> recordFileList) { this.recordFileList = recordFileList; }
    public int getFileIndex() { return fileIndex; }
    public void setFileIndex(int fileIndex) { this.fileIndex = fileIndex; }
    public int getSpeed() { return speed; }
    public void setSpeed(int speed) { this.speed = speed; }
    public int getConnTimeout() { return connTimeout; }
    public void setConnTimeout(int connTimeout) { this.connTimeout = connTimeout; }
}
