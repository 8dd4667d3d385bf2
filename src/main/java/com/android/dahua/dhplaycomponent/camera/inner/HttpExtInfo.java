/*
 * Carries extra settings for an HTTP-based stream request as a serializable bean. These cover
 * device serial and channel, stream and sub type, a begin and end time, a file id, API and lhts
 * timeouts, relay, assist-stream and forwarding flags, device and talk type, user info and a salt.
 * The fields match AutoExtInfo's, without its resolutions list. Each field is read and written
 * only through its accessors, which store values unchanged.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import com.android.dahua.dhplaycomponent.common.OpenUserInfo;

import java.io.Serializable;

public class HttpExtInfo implements Serializable {
    /**
     * Field defaults apply until a setter runs: ints are 0, booleans false and references null,
     * because the class declares no constructor that sets anything else.
     */
    private boolean isOpt;
    private String streamInfoJson;
    private int apiTimeout;
    private String deviceSN;
    private int channelId;
    private int streamType;
    private boolean isUseRep;
    /**
     * isForceMts is reached through two accessor pairs, isIsForceMts/setIsForceMts and
     * isForceMts/setForceMts, and both share this one field.
     */
    private boolean isForceMts;
    private int beginTime;
    private int endTime;
    /**
     * fileId, beginTime and endTime are stored apart from each other, and setting one leaves the
     * others as they were.
     */
    private String fileId;
    private int subType;
    private boolean isTcpRelay;
    private String callId;
    /**
     * lhtsTimeout is kept apart from apiTimeout; the two are set and read separately.
     */
    private int lhtsTimeout;
    /**
     * isAssistStream and streamType are separate values, and the class does not keep them in step.
     */
    private boolean isAssistStream;
    private String deviceType;
    private String talkType;
    /**
     * The OpenUserInfo is kept as the caller's reference, so changes made to it after
     * setOpenUserInfo show through getOpenUserInfo.
     */
    private OpenUserInfo openUserInfo;
    private String salt;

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

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public boolean isUseRep() {
        return isUseRep;
    }

    public void setUseRep(boolean useRep) {
        isUseRep = useRep;
    }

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
}
