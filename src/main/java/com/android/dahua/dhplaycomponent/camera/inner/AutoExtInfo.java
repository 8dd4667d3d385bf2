/*
 * Carries the extra request settings for adaptive cloud playback as a serializable bean. These
 * cover device serial and channel, stream and sub type, a begin and end time, a file id, two
 * timeouts, relay and forwarding flags, device and talk type, user info, a salt and a list of
 * per-stream resolutions. The fields match HttpExtInfo's, with the resolutions list added. Each
 * member is a plain field with a getter and setter, and nothing is checked or derived, so unset
 * ints read 0, booleans false and objects null.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import com.android.dahua.dhplaycomponent.common.OpenUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 自适应云播的扩展信息
 */
public class AutoExtInfo implements Serializable {
    private boolean isOpt;
    private String streamInfoJson;
    private int apiTimeout;
    private String deviceSN;
    private int channelId;
    private int streamType;
    private boolean isUseRep;
    private boolean isForceMts;
    /**
     * beginTime and endTime are plain ints that stay 0 until set. The class stores them apart from
     * each other and from fileId.
     */
    private int beginTime;
    private int endTime;
    private String fileId;
    private int subType;
    private boolean isTcpRelay;
    private String callId;
    private int lhtsTimeout;
    private boolean isAssistStream;
    private String deviceType;
    private String talkType;
    private OpenUserInfo openUserInfo;
    private String salt;
    /**
     * Each AutoCameraResolution in this list carries its own Level list, so the whole tree is
     * written out with this object when it is serialized. The setter keeps the caller's list
     * instead of copying it.
     */
    private List<AutoCameraResolution> resolutions;

    public boolean isOpt() {
        return isOpt;
    }

    public void setOpt(boolean opt) {
        isOpt = opt;
    }

    public String getStreamInfoJson() {
        return streamInfoJson;
    }

    public void setStreamInfoJson(String streamInfoJson) {
        this.streamInfoJson = streamInfoJson;
    }

    public int getApiTimeout() {
        return apiTimeout;
    }

    public void setApiTimeout(int apiTimeout) {
        this.apiTimeout = apiTimeout;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getStreamType() {
        return streamType;
    }

    //请求自适应云播的码流类型
    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public boolean isUseRep() {
        return isUseRep;
    }

    public void setUseRep(boolean useRep) {
        isUseRep = useRep;
    }

    /**
     * isIsForceMts/setIsForceMts and isForceMts/setForceMts read and write the same isForceMts
     * field, so either pair can be used and the two always agree.
     */
    public boolean isIsForceMts() {
        return isForceMts;
    }

    public void setIsForceMts(boolean isForceMts) {
        this.isForceMts = isForceMts;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public boolean isForceMts() {
        return isForceMts;
    }

    public void setForceMts(boolean forceMts) {
        isForceMts = forceMts;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTalkType() {
        return talkType;
    }

    public void setTalkType(String talkType) {
        this.talkType = talkType;
    }

    public OpenUserInfo getOpenUserInfo() {
        return openUserInfo;
    }

    public void setOpenUserInfo(OpenUserInfo openUserInfo) {
        this.openUserInfo = openUserInfo;
    }

    /**
     * isAssistStream is a separate flag from streamType, and the class does not tie the two
     * together.
     */
    public boolean isAssistStream() {
        return isAssistStream;
    }

    public void setAssistStream(boolean assistStream) {
        isAssistStream = assistStream;
    }

    public boolean isTcpRelay() {
        return isTcpRelay;
    }

    public void setTcpRelay(boolean tcpRelay) {
        isTcpRelay = tcpRelay;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public int getLhtsTimeout() {
        return lhtsTimeout;
    }

    public void setLhtsTimeout(int lhtsTimeout) {
        this.lhtsTimeout = lhtsTimeout;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    /**
     * Returns the stored list itself, or null if setResolutions was never called.
     */
    public List<AutoCameraResolution> getResolutions() {
        return resolutions;
    }

    public void setResolutions(List<AutoCameraResolution> resolutions) {
        this.resolutions = resolutions;
    }

}
