/*
 * Carries the settings for one HTTP playback session as mutable fields with a getter and setter
 * each, added to whatever BaseCameraParam already holds. Nothing here validates the values or
 * links them to each other: each setter only stores its argument, so a consumer reads back
 * whatever combination the caller left. The record file list is the only structured piece. It
 * starts empty, grows through addRecordFile and can be swapped whole through setRecordFileList.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.RTCamera.BaseCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;

import java.util.ArrayList;
import java.util.List;

public class HttpPBCameraParam extends BaseCameraParam{

    /**
     * Independent of fileIndex and recordFileList; setting one of them does not reset the others.
     */
    private boolean isPlayBackByTime;
    private boolean isEncrypt;
    private String httpURL;
    /**
     * Defaults to 2 until setEncryptType is called; the value is passed through as given with no
     * range check.
     */
    private int encryptType = 2;

    private boolean isReverse;
    private String psk;
    private String userName;
    private String pwd;
    private int offsetTime;
    private boolean isTls;
    private String handleKey;
    private int needBeginTime;
    private int needEndTime;
    private int sharedLinkMode;
    private int speed;
    private int isAuth;
    private HttpExtInfo httpExtInfo;
    /**
     * 以文件方式播放时 传入需要播放的文件索引
     */
    int fileIndex = 0;

    private String location;

    // 传输协议
    private int transportProtocol;

    /**
     * Package-private and starting at 20, so code in this package can read or change it without
     * the setter; no unit is fixed here.
     */
    int connTimeout = 20;

    /**
     * Public, so callers may change it directly as well as through addRecordFile; a fresh instance
     * starts with an empty list, not null.
     */
    public List<RecordFileInfo> recordFileList = new ArrayList<>();

    /**
     * Appends to the list currently held, keeping insertion order and allowing duplicates; after
     * setRecordFileList(null) this call throws NullPointerException.
     */
    public void addRecordFile(RecordFileInfo recordFile){
        recordFileList.add(recordFile);
    }

    public int getNeedBeginTime() {
        return needBeginTime;
    }

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public void setNeedEndTime(int needEndTime) {
        this.needEndTime = needEndTime;
    }

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        isPlayBackByTime = playBackByTime;
    }

    public String getHttpURL() {
        return httpURL;
    }

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }
    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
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

    public int getOffsetTime() {
        return offsetTime;
    }

    public void setOffsetTime(int offsetTime) {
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

    public int getSharedLinkMode() {
        return sharedLinkMode;
    }

    public void setSharedLinkMode(int sharedLinkMode) {
        this.sharedLinkMode = sharedLinkMode;
    }

    public String getHandleKey() {
        return handleKey;
    }

    public void setHandleKey(String handleKey) {
        this.handleKey = handleKey;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public boolean isTls() {
        return isTls;
    }

    public void setTls(boolean tls) {
        isTls = tls;
    }

    public HttpExtInfo getHttpExtInfo() {
        return httpExtInfo;
    }

    public void setHttpExtInfo(HttpExtInfo httpExtInfo) {
        this.httpExtInfo = httpExtInfo;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    /**
     * Returns the live list rather than a copy, so edits made by the caller show up in this
     * object.
     */
    public List<RecordFileInfo> getRecordFileList() {
        return recordFileList;
    }

    /**
     * Replaces the list reference, so later addRecordFile calls and edits go into the caller's
     * list; passing null drops the empty default.
     */
    public void setRecordFileList(List<RecordFileInfo> recordFileList) {
        this.recordFileList = recordFileList;
    }


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getTransportProtocol() {
        return transportProtocol;
    }

    public void setTransportProtocol(int transportProtocol) {
        this.transportProtocol = transportProtocol;
    }

    /**
     * Starts null and is set independently of the String psk field, so either, both or neither may
     * be present.
     */
    private PskNew pskNew;


    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }
}
