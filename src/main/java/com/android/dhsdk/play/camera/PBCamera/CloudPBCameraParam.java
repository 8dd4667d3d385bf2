/*
 * Extends CloudCameraParam with cloud playback settings: encryption flag, type and keys, M3U extra
 * info, a password, a connection timeout, a record file list with the index of the current file, a
 * start time and a slice-prefix reuse flag. Accessors store and return values unchanged. The
 * defaults are encryption type 1, timeout 20, file index 0, slice-prefix reuse on and an empty
 * user name.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.CloudCameraParam;
import com.android.dhsdk.play.camera.inner.M3uExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.android.dhsdk.play.common.RecordFileInfo;

import java.util.List;

/**
 * CloudPBCamera参数。
 */

public class CloudPBCameraParam extends CloudCameraParam {

    private boolean isEncrypt;
    /**
     * Defaults to 1 rather than 0, so a caller that never sets it gets type 1.
     */
    private int encryptType = 1;
    private String psk;
    private PskNew pskNew;

    private M3uExtInfo m3uExtInfo;


    private String pwd;

    /**
     * Has no access modifier, so classes in this package can read or write it directly without
     * setConnTimeout. Defaults to 20, and its unit is not stated here.
     */
    int connTimeout = 20;

    private List<RecordFileInfo> recordFileList;

    /**
     * A long here, unlike the int needBeginTime in CloudBasePBParam and DirectPBCameraParam.
     */
    private long needBeginTime;

    /**
     * Starts at 0, and nothing here checks it against the size of recordFileList.
     */
    private int fileIndex = 0;

    private boolean reuseSlicePrefix = true;

    /**
     * Defaults to an empty string rather than null.
     */
    private String userName = "";

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getPsk() {
        return psk;
    }

    public void setM3uExtInfo(M3uExtInfo m3uExtInfo) {
        this.m3uExtInfo = m3uExtInfo;
    }

    public M3uExtInfo getM3uExtInfo() {
        return m3uExtInfo;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    /**
     * Returns the stored list reference, which is null until setRecordFileList is called.
     */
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

    public boolean isReuseSlicePrefix() {
        return reuseSlicePrefix;
    }

    public void setReuseSlicePrefix(boolean reuseSlicePrefix) {
        this.reuseSlicePrefix = reuseSlicePrefix;
    }
}
