/*
 * Holds the settings for one HTTP playback session as a mutable bean on top of BaseCameraParam. It
 * covers the address and time range, the seek offset, speed and direction, encryption and login
 * data, transport options, and the list of recorded files to play. Nearly every member is a plain
 * getter or setter with no validation, so callers must keep the values consistent. HttpPBCamera
 * reads httpURL and httpExtInfo from it to build its uniqueCode, serial and channel, so those two
 * need to be set before that camera is constructed.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.RTCamera.BaseCameraParam;
import com.android.dhsdk.play.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.android.dhsdk.play.common.RecordFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放相机参数类
 */
public class HttpPBCameraParam extends BaseCameraParam{

    // 最近请求的视频开始时间
    private int needBeginTime;
    // 需要的结束时间
    private int needEndTime;
    // 是否按时间回放
    private boolean isPlayBackByTime;
    // 回放地址
    private String httpURL;

    // 视频加密类型
    private int encryptType = 2;
    // 是否启用加密
    private boolean isEncrypt;
    // 密钥
    private String psk;
    // 用户名
    private String userName;
    // 密码
    private String pwd;
    // 从某个时间点开始回放
    private int offsetTime;
    // 是否是倒放
    private boolean isReverse;
    // 回放速度
    private int speed;
    // 共享链接模式
    private int sharedLinkMode;
    // 句柄键
    private String handleKey;
    // 是否鉴权
    private int isAuth;
    // 是否启用TLS传输
    private boolean isTls;
    // 回放扩展信息
    private HttpExtInfo httpExtInfo;
    // 回放文件位置
    private String location;
    // 传输协议
    private int transportProtocol;
    /**
     * 视频文件列表
     */
    public List<RecordFileInfo> recordFileList;

    /** PskNew的加密信息 */
    private PskNew pskNew;

    /**
     * Starts at 0 and is stored as given; nothing here checks it against the size of
     * recordFileList.
     */
    int fileIndex = 0;

    /**
     * Defaults to 20 when setConnTimeout is never called; the value is passed through unchanged.
     */
    int connTimeout = 20;


    /**
     * Starts with an empty ArrayList, so addRecordFile works on a fresh instance without any
     * setup.
     */
    public HttpPBCameraParam() {
        super();
        recordFileList = new ArrayList<RecordFileInfo>();
    }

    /**
     * Appends to whatever list recordFileList holds at the time, keeping call order and allowing
     * duplicates. After setRecordFileList(null), this call throws NullPointerException.
     */
    public void addRecordFile(RecordFileInfo fileInfo) {
        recordFileList.add(fileInfo);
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

    /** Download-only settings, held here like needEndTime (HttpDownload does not send them). */
    private boolean isClippingMode;
    private String filePath;
    private String thumbnailPath;
    private int fileType;
    private int isUseCache;

    public boolean isClippingMode() { return isClippingMode; }

    public void setClippingMode(boolean clippingMode) { isClippingMode = clippingMode; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getThumbnailPath() { return thumbnailPath; }

    public void setThumbnailPath(String thumbnailPath) { this.thumbnailPath = thumbnailPath; }

    public int getFileType() { return fileType; }

    public void setFileType(int fileType) { this.fileType = fileType; }

    public int getIsUseCache() { return isUseCache; }

    public void setIsUseCache(int isUseCache) { this.isUseCache = isUseCache; }

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        isPlayBackByTime = playBackByTime;
    }

    /**
     * Changing the URL after an HttpPBCamera has been built leaves that camera's uniqueCode
     * unchanged, since the code is computed only in its constructor.
     */
    public String getHttpURL() {
        return httpURL;
    }

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }

    /**
     * Returns 2 unless setEncryptType has been called, because the field is initialised to that
     * value.
     */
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

    /**
     * Kept as a plain string beside pskNew; the two are independent fields, and setting one does
     * not change the other.
     */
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

    /**
     * HttpPBCamera reads the device serial and channel from this object on every call, so
     * replacing it does change what those getters return. Its uniqueCode is not recomputed.
     */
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
     * Returns the live list rather than a copy, so changes a caller makes are seen by this object
     * and by addRecordFile.
     */
    public List<RecordFileInfo> getRecordFileList() {
        return recordFileList;
    }

    /**
     * Replaces the list reference outright; the public field and the getter then both refer to the
     * list passed in.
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

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }
}
