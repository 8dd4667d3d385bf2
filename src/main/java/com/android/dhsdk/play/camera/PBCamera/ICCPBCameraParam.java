/*
 * Carries the request settings for an ICCPbCamera: camera id, token, stream type, server endpoint,
 * TLS and encryption data, time range, direction and the DPS record files. It is Serializable and
 * carries a Gson SerializedName annotation, so both Java serialization and Gson field mapping can
 * apply to it. ICCPbCamera holds one of these and uses getCameraID for its uniqueCode and device
 * serial. Accessors store and return values as given, with no checks.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.DPSRecordFile;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if the record file list and the PskNew object held at that time
 * are themselves serializable; null values are fine.
 */
public class ICCPBCameraParam implements Serializable {

    private String cameraID;

    private String dpRestToken;

    private int streamType;

    /**
     * Gson would use the field names server_ip and server_port as JSON keys, while the accessors
     * are named ServerIP and ServerPort.
     */
    private String server_ip;
    private int server_port;

    private boolean isUseTls;
    private boolean isEncrypt;
    private String psk;

    private boolean isBack;
    private boolean isPlayBackByTime;
    /**
     * Starts as true, unlike the other boolean flags, which default to false.
     */
    private boolean isRangeUsingLocalTime = true;
    private int beginTime;
    private int endTime;
    private int needBeginTime;
    private int isReset;
    private int isUseHttps;

    /**
     * Gson maps this field to the JSON key user-client rather than its Java name. This class has
     * only a setter for it.
     */
    @SerializedName("user-client")
    private int user_client;

    private String location;


    private List<DPSRecordFile> recordFileList;

    private int rangeEnable;

    /** url地址 */
    private String uri;
    /** 授权信息 */
    private String authorization;
    /** 是否启用大图模式调整 */
    private boolean isEnableLargePicAdjustment;
    /** PskNew的加密信息 */
    private PskNew pskNew;

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraID() {
        return this.cameraID;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return this.streamType;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public String getDpRestToken() {
        return this.dpRestToken;
    }

    public void setServerIP(String serverIP) {
        this.server_ip = serverIP;
    }

    public String getServerIP() {
        return this.server_ip;
    }

    public void setServerPort(int serverPort) {
        this.server_port = serverPort;
    }

    public int getServerPort() {
        return this.server_port;
    }

    public void setEncrypt(boolean encrypt) {
        this.isEncrypt = encrypt;
    }

    public boolean isEncrypt() {
        return this.isEncrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getPsk() {
        return this.psk;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        this.isPlayBackByTime = playBackByTime;
    }

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    /**
     * beginTime and endTime are plain ints, and nothing checks that they are in order.
     */
    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getBeginTime() {
        return this.beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    /**
     * Despite the is prefix, this returns the stored int start time, not a boolean.
     */
    public int isNeedBeginTime() {
        return this.needBeginTime;
    }

    public void setBackPlay(boolean backPlay) {
        this.isBack = backPlay;
    }

    public boolean isBackPlay() {
        return isBack;
    }

    public void setUseHttps(int useHttps) {
        this.isUseHttps = useHttps;
    }

    /**
     * Returns the int flag exactly as set; the name follows the boolean style, but the value may
     * be any int.
     */
    public int isUseHttps() {
        return isUseHttps;
    }

    /**
     * Hands back the same list reference that setDPSRecordFiles stored, with no copy and possibly
     * null.
     */
    public List<DPSRecordFile> getDPSRecordFiles() {
        return recordFileList;
    }

    public void setDPSRecordFiles(List<DPSRecordFile> recordFiles) {
        this.recordFileList = recordFiles;
    }

    public boolean isUseTls() {
        return isUseTls;
    }

    public void setUseTls(boolean useTls) {
        this.isUseTls = useTls;
    }

    public int getRangeEnable() {
        return rangeEnable;
    }

    public void setRangeEnable(int rangeEnable) {
        this.rangeEnable = rangeEnable;
    }

    /**
     * There is no getter for this value in this class, so only field-level access, such as Gson's
     * reflection, reads it back.
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setUser_client(int user_client) {
        this.user_client = user_client;
    }

    /**
     * Takes an int, not a boolean, and stores it in isReset unchanged.
     */
    public void setReset(int reset) {
        isReset = reset;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    public boolean isRangeUsingLocalTime() {
        return isRangeUsingLocalTime;
    }

    public void setRangeUsingLocalTime(boolean rangeUsingLocalTime) {
        isRangeUsingLocalTime = rangeUsingLocalTime;
    }

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }
}
