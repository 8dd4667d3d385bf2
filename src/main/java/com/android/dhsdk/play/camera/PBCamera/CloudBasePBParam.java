/*
 * Serializable bag of settings for a cloud playback session: camera, user, region and domain
 * identity, server address and REST token, encryption keys, and either a time range or a list of
 * record files. There is no logic here. Each setter stores its argument unchanged and each getter
 * returns it, so CloudBasePBCamera reads back exactly what was set, nulls included. Under default
 * Java serialization, a non-null PskNew or DPSRecordFile list held here must itself be
 * serializable for the whole object to serialize.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.DPSRecordFile;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;
import java.util.List;

public class CloudBasePBParam implements Serializable {

    private String cameraID;
    private String userId;
    private String regionId;
    private String domainId;

    private int streamType;
    /**
     * Kept as an int, not a boolean. The getter isUseHttps returns the raw value, so anything set,
     * not only 0 or 1, passes through.
     */
    private int isUseHttps;

    private String dpRestToken;
    private String server_ip;
    private int server_port;

    private boolean isEncrypt;
    private String psk;
    private PskNew pskNew;
    private String location;

    private boolean isPlayBackByTime;
    /**
     * beginTime and endTime are set separately, and nothing here checks that beginTime is not
     * after endTime.
     */
    private int beginTime;
    private int endTime;

    /**
     * Although its getter is named isNeedBeginTime, this is an int and is returned as is,
     * defaulting to 0.
     */
    private int needBeginTime;
    private boolean isBack;
    private boolean isroute;

    private String XOperateCode;

    private String XOperateName;


    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }
    /**
     * Held as given and independent of server_ip and server_port; nothing here derives one from
     * the other.
     */
    private String rtspURL;

    public String getRtspURL() {
        return rtspURL;
    }

    public void setRtspURL(String rtspURL) {
        this.rtspURL = rtspURL;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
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

    /**
     * The accessor names ServerIP and ServerPort differ from the field names server_ip and
     * server_port. Java serialization uses the field names, not the accessor names.
     */
    public void setServerIP(String serverIP) {
        this.server_ip = serverIP;
    }

    public String getServerIP() {
        return server_ip;
    }

    public void setServerPort(int serverPort) {
        this.server_port = serverPort;
    }

    public int getServerPort() {
        return server_port;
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

    public void setPlayBackByTime(boolean playByTime) {
        isPlayBackByTime = playByTime;
    }

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    /**
     * Despite the "is" prefix, returns the stored int rather than a boolean.
     */
    public int isNeedBeginTime() {
        return needBeginTime;
    }

    public void setBackPlay(boolean backPlay) {
        this.isBack = backPlay;
    }

    public boolean isBackPlay() {
        return isBack;
    }

    public void setUseHttps(int useHttps) {
        isUseHttps = useHttps;
    }

    /**
     * Returns the stored int unchanged, 0 until setUseHttps is called.
     */
    public int isUseHttps() {
        return isUseHttps;
    }

    public void setRoute(boolean route) {
        isroute = route;
    }

    public boolean isRoute() {
        return isroute;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainId() {
        return domainId;
    }

    /**
     * 录像文件列表
     */
    private List<DPSRecordFile> recordFileList;

    /**
     * Returns the stored list reference, not a copy, so changes through it are seen by this
     * object. It is null until setDPSRecordFiles is called.
     */
    public List<DPSRecordFile> getDPSRecordFiles() {
        return this.recordFileList;
    }

    public void setDPSRecordFiles(List<DPSRecordFile> recordFiles) {
        this.recordFileList = recordFiles;
    }

    public String getXOperateCode() {
        return XOperateCode;
    }

    public void setXOperateCode(String XOperateCode) {
        this.XOperateCode = XOperateCode;
    }

    public String getXOperateName() {
        return XOperateName;
    }

    public void setXOperateName(String XOperateName) {
        this.XOperateName = XOperateName;
    }
}
