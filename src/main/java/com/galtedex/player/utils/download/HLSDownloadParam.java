/*
 * A mutable settings holder for one HLS download, filled through setters and read by
 * HLSDownload.toJsonString. The setters store values and references as given, with no checks or
 * copies, so the caller is responsible for validity. Only some fields reach that JSON: the file
 * path, thumbnail, end time, cache flag, file type and file index do not.
 */
package com.galtedex.player.utils.download;

import com.android.dahua.dhplaycomponent.camera.RTCamera.BaseCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.M3uExtInfo;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;

import java.util.List;

/**
 * @file HLSDownloadParam.java
 * @brief Hls 文件下载
 */

public class HLSDownloadParam extends BaseCameraParam {
    /**
     * 是否是加密视频
     */
    private boolean                  isEncrypt;
    private String                   filePath;
    private String                   thumbnailPath;
    private long                     needEndTime;
    private long                     needBeginTime;
    private int                      encryptType;
    /**
     * 0:时间回放，1:文件回放, 2:直接读文件
     */
    private int                      fileType;
    /**
     * An int flag rather than a boolean, so setIsUseCache accepts any value.
     */
    private int                      isUseCache;
    /**
     * Held by reference, so serialization reads whatever the list contains at that moment.
     */
    private List<RecordFileInfo>     recordFileList;
    /**
     * 0:从第一个文件开始, >0: 从fileindex指定的下标开始
     * -1:绝对时间点
     */
    private int                      fileIndex    = 0;
    /**
     * Has no default, so it stays null until set, and esc then writes the text null for it.
     */
    private String                   psk;
    /**
     * ESN+Pwd
     */
    private M3uExtInfo               m3uExtInfo;
    /**
     * 简单下载模式 0：简单密码方式 1：http digest
     */
    private int                      iProtoType;
    /**
     * startTime==-1，表示绝对时间点
     */
    private int                      startTime;
    /**
     * 超时时间
     */
    private int                      timeout;
    private int                      speed;
    /**
     * Starts as true and is written as true unless a caller clears it.
     */
    private boolean                  reuseSlicePrefix = true;//是否复用前缀，默认开启

    /************
     * dahua http 文件下载
     * **************
     */
    private String                   userName         = "";
    /**
     * These non-null defaults keep esc from writing the text null for the credentials when the
     * caller never sets them.
     */
    private String                   pwd              = "";

    /**
     * 连接超时时间
     */
    int connTimeout = 20;//20s

    /**
     * 获取连接超时时间
     *
     * @return
     */
    public int getConnTimeout() {
        // The field is package-private with a default of 20, and it is written unquoted as the
        // connTimeout key.
        return connTimeout;
    }

    /**
     * 设置连接超时时间
     *
     * @param connTimeout
     */
    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    /**
     * 获取下载文件类型
     */
    public int getFileType() {
        return fileType;
    }

    /**
     * 设置下载文件类型
     *
     * @param fileType
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * 获取文件是否使用缓存
     */
    public int getIsUseCache() {
        return isUseCache;
    }

    /**
     * 设置文件使否使用缓存
     *
     * @param isUseCache
     */
    public void setIsUseCache(int isUseCache) {
        this.isUseCache = isUseCache;
    }

    /**
     * RPC下载录像文件列表
     */
    public List<RecordFileInfo> getRecordFileList() {
        return recordFileList;
    }

    /**
     * Stores the caller's own list, so later edits to that list change the next JSON output.
     */
    public void setRecordFileList(List<RecordFileInfo> recordFileList) {
        this.recordFileList = recordFileList;
    }

    public long getNeedBeginTime() {
        return needBeginTime;
    }

    public void setNeedBeginTime(long needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    /**
     * 获取下载文件索引
     */
    public int getFileIndex() {
        return fileIndex;
    }

    /**
     * 设置下载文件索引
     *
     * @param fileIndex
     */
    public void setFileIndex(int fileIndex) {
        // No range check is done. 0 starts at the first file, a positive value selects an index,
        // -1 marks an absolute time point, and any other negative value is stored unchanged.
        this.fileIndex = fileIndex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public M3uExtInfo getM3uExtInfo() {
        return m3uExtInfo;
    }

    /**
     * Null by default. HLSDownload.toJsonString reads this object and its open-user info without a
     * null check.
     */
    public void setM3uExtInfo(M3uExtInfo m3uExtInfo) {
        this.m3uExtInfo = m3uExtInfo;
    }

    public int getStartTime() {
        return startTime;
    }

    /**
     * startTime is an int, while needBeginTime and needEndTime are longs. Both kinds are written
     * as plain numbers.
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getiProtoType() {
        return iProtoType;
    }

    /**
     * Not range-checked, so values other than 0 and 1 pass straight into the JSON.
     */
    public void setiProtoType(int iProtoType) {
        this.iProtoType = iProtoType;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isReuseSlicePrefix() {
        return reuseSlicePrefix;
    }

    public void setReuseSlicePrefix(boolean reuseSlicePrefix) {
        this.reuseSlicePrefix = reuseSlicePrefix;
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

    public long getNeedEndTime() {
        return needEndTime;
    }

    public void setNeedEndTime(long needEndTime) {
        this.needEndTime = needEndTime;
    }
}
