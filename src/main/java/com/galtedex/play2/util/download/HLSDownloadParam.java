/*
 * Mutable holder of every setting for one HLS download. HLSDownload reads it through the getters
 * when building its JSON and when asked for the device serial and channel. On top of the
 * BaseCameraParam fields it carries credentials, encryption settings, timing, the M3U extension
 * data and the recording file list. Setters store what they are given with no checks.
 */
package com.galtedex.play2.util.download;

import com.android.dhsdk.play.camera.RTCamera.BaseCameraParam;
import com.android.dhsdk.play.camera.inner.M3uExtInfo;
import com.android.dhsdk.play.common.RecordFileInfo;

import java.util.List;

public class HLSDownloadParam extends BaseCameraParam {
    /**
     * This must be set before HLSDownload uses the object, because its toJsonString, getDeviceSN
     * and getChannelId all dereference it.
     */
    private M3uExtInfo m3uExtInfo;
    private String psk;
    private boolean isEncrypt;
    /**
     * Stored as an int, while needBeginTime and needEndTime are longs.
     */
    private int startTime;      //文件开始时间戳
    private int timeout;
    private int iProtoType;
    private int speed;
    private boolean reuseSlicePrefix;
    private String userName;
    private String pwd;
    /**
     * needEndTime, isClippingMode, filePath, thumbnailPath, fileType, isUseCache and fileIndex are
     * not written by HLSDownload.toJsonString; other code reaches them only through the getters.
     */
    private long needEndTime;
    private boolean isClippingMode;
    private String filePath;
    private String thumbnailPath;

    private int fileType;

    /**
     * Package-private, so classes in this package can read or change it without the setter.
     */
    int connTimeout;
    private int isUseCache;


    private long needBeginTime;
    private int fileIndex;
    /**
     * Gson serialises this in HLSDownload.toJsonString; it stays null unless set, and a null list
     * is written as null.
     */
    private List<RecordFileInfo> recordFileList;
    private int encryptType;

    /**
     * Credentials default to empty strings rather than null, so the JSON shows "" instead of the
     * text null when no login is set. Other fields keep Java defaults, including a null m3uExtInfo
     * that must be set before use.
     */
    public HLSDownloadParam() {
        fileIndex = 0;
        reuseSlicePrefix = true;
        userName = "";
        pwd = "";
        connTimeout = 20;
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

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public List<RecordFileInfo> getRecordFileList() {
        return recordFileList;
    }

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

    public int getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(int fileIndex) {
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

    public void setM3uExtInfo(M3uExtInfo m3uExtInfo) {
        this.m3uExtInfo = m3uExtInfo;
    }

    public int getStartTime() {
        return startTime;
    }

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

}
