/*
 * Bundles the request settings for one ICC playback camera: server address and port, token, stream
 * type, encryption keys, time range and a list of DPS record files. Each setter stores its
 * argument unchanged, and no field is checked against or coupled to another. The class is
 * Serializable, and the Gson annotation fixes the JSON key of user_client, so a serialized copy
 * carries the field names, not the accessor names. Several accessors are named differently from
 * their fields, such as getServerIP for server_ip and getDPSRecordFiles for recordFileList.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.DPSRecordFile;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ICCPBCameraParam implements Serializable {

    private String cameraID;
    private String dpRestToken;
    private int streamType;
    private String server_ip;
    private int server_port;
    private int isUseHttps;
    private int rangeEnable;
    private boolean isEncrypt;
    private String psk;
    private String location;

    /**
     * Gson writes and reads this field under the key "user-client", which a Java field name cannot
     * contain.
     */
    @SerializedName("user-client")
    private int user_client;
    private boolean isPlayBackByTime;
    private boolean isBack;
    private int beginTime;
    private int needBeginTime;
    private int endTime;

    private boolean isUseTls;
    /**
     * Starts null, unlike the lists in the HTTP and RTSP params, so readers of getDPSRecordFiles
     * must handle null.
     */
    private List<DPSRecordFile> recordFileList;

    private String uri;
    private String authorization;
    private int isReset;
    private boolean isEnableLargePicAdjustment;
    /**
     * 时间轴范围是否使用本地时间，默认 true
     */
    private boolean isRangeUsingLocalTime = true;


    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setStreamType(int type) {
        this.streamType = type;
    }

    public int getStreamType() {
        return streamType;
    }


    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setServerIP(String server_ip) {
        this.server_ip = server_ip;
    }

    public String getServerIP() {
        return this.server_ip;
    }

    public void setServerPort(int port) {
        this.server_port = port;
    }

    public int getServerPort() {
        return this.server_port;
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

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        isPlayBackByTime = playBackByTime;
    }

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    public void setBeginTime(int begin) {
        beginTime = begin;
    }

    public int getBeginTime() {
        return this.beginTime;
    }

    public void setEndTime(int end) {
        this.endTime = end;
    }

    public int getEndTime() {
        return this.endTime;
    }


    public void setNeedBeginTime(int time) {
        this.needBeginTime = time;
    }

    /**
     * Returns the stored int despite the "is" prefix; it is the value given to setNeedBeginTime.
     */
    public int isNeedBeginTime() {
        return needBeginTime;
    }


    public void setBackPlay(boolean back) {
        isBack = back;
    }

    public boolean isBackPlay() {
        return isBack;
    }

    public void setUseHttps(int useHttps) {
        this.isUseHttps = useHttps;
    }

    /**
     * Returns the int passed to setUseHttps, not a boolean, so any value, not just 0 or 1, comes
     * back unchanged.
     */
    public int isUseHttps() {
        return isUseHttps;
    }


    public List<DPSRecordFile> getDPSRecordFiles() {
        return this.recordFileList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen through
     * getDPSRecordFiles.
     */
    public void setDPSRecordFiles(List<DPSRecordFile> recordFiles) {
        this.recordFileList = recordFiles;
    }


    public boolean isUseTls() {
        return isUseTls;
    }

    public void setUseTls(boolean useTls) {
        isUseTls = useTls;
    }

    public int getRangeEnable() {
        return rangeEnable;
    }

    public void setRangeEnable(int enable) {
        this.rangeEnable = enable;
    }

    /**
     * This setter and those for authorization, user_client and isReset have no matching getter in
     * this class; the stored values are carried only in the fields, for example when the object is
     * serialized.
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

    /**
     * Starts null and is set independently of the String psk.
     */
    private PskNew pskNew;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }
}
