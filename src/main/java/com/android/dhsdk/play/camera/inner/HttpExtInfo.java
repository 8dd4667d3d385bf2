/*
 * Serializable set of extra options for an HTTP stream request. It holds device and channel
 * identity, a time range or file id, device and talk types, user info, relay and assist flags,
 * timeouts, a call id and a salt. Each accessor stores or returns a field unchanged. Every field
 * except p2pServerType starts at its Java default. The isForceMts flag has two accessor pairs that
 * act on the same field.
 */
package com.android.dhsdk.play.camera.inner;

import com.android.dahua.dhplaycomponent.common.OpenUserInfo;

import java.io.Serializable;

public class HttpExtInfo implements Serializable {
    private String deviceSN;
    private int channelId;
    private int streamType;
    private boolean isUseRep;
    /**
     * Written by both setIsForceMts and setForceMts and read by both isIsForceMts and isForceMts,
     * so the two pairs always agree.
     */
    private boolean isForceMts;
    /**
     * beginTime and endTime are stored as given, with no check that begin precedes end.
     */
    private int beginTime;
    private int endTime;
    private String fileId;
    private int subType;
    private String deviceType;
    private String talkType;
    private OpenUserInfo openUserInfo;
    private boolean isAssistStream;
    /**
     * Kept as a raw string; nothing here parses or validates the JSON.
     */
    private String streamInfoJson;
    private boolean isOpt;
    /**
     * Defaults to 0 here, while M3uExtInfo starts its own apiTimeout at 20.
     */
    private int apiTimeout;
    private boolean isTcpRelay;
    /**
     * Starts at -1 instead of 0, so a value never set can be told apart from an explicit 0.
     */
    private int p2pServerType = -1;
    private String callId;
    /**
     * A separate timeout from apiTimeout; both default to 0 and neither is checked.
     */
    private int lhtsTimeout;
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

    /**
     * Same field as isForceMts(); this pair keeps an "Is" prefix in its names.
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

    /**
     * Same field as isIsForceMts(); either pair can be used.
     */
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

    public int getP2pServerType() {
        return p2pServerType;
    }

    public void setP2pServerType(int p2pServerType) {
        this.p2pServerType = p2pServerType;
    }
}
