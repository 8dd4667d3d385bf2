/*
 * Holds the parameters for a stream request as a serializable bean. It holds the device and
 * channel, stream type and subtype, a time range or file id, routing flags, open-user details, a
 * raw stream-info JSON string and a timeout. Each field has a plain getter and setter with no
 * validation and no rule tying one field to another.
 */
package com.android.dhsdk.play.common;

import com.android.dahua.dhplaycomponent.common.OpenUserInfo;

import java.io.Serializable;

/**
 * 实时流请求参数对象
 */
public class RtspExtInfo implements Serializable {
    private String deviceSN;
    private String fileId;
    private int channelId;
    /**
     * beginTime and endTime are stored as given, and no ordering between them is enforced.
     */
    private int beginTime;
    private int endTime;
    private int streamType;
    /**
     * This is held by reference. If it is non-null and OpenUserInfo is not Serializable,
     * serializing this object throws NotSerializableException.
     */
    private OpenUserInfo openUserInfo;
    private boolean isUseRep;
    private boolean isForceMts;
    private boolean isOpt;
    /**
     * deviceType is a String here, while LoginExtInfo stores its device type as an int.
     */
    private String deviceType;
    private String talkType;
    /**
     * subtype, isAssistStream and streamType are independent fields, so setting one leaves the
     * others unchanged.
     */
    private int subtype;
    private boolean isAssistStream;
    /**
     * The P2P server type starts at -1, the same as in LoginExtInfo, and stays -1 until it is set.
     */
    private int p2pServerType = -1;
    /**
     * The stream-info JSON is kept as an opaque string, and nothing in this class parses or checks
     * it.
     */
    private String streamInfoJson;
    /**
     * apiTimeout starts at 20 and is replaced outright by setApiTimeout. Any int is accepted,
     * including 0 or a negative value.
     */
    private int apiTimeout = 20;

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

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setUseRep(boolean useRep) {
        isUseRep = useRep;
    }

    public boolean isUseRep() {
        return isUseRep;
    }

    public void setForceMts(boolean forceMts) {
        isForceMts = forceMts;
    }

    public boolean isForceMts() {
        return isForceMts;
    }

    public void setOpt(boolean opt) {
        isOpt = opt;
    }

    public boolean isOpt() {
        return isOpt;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setTalkType(String talkType) {
        this.talkType = talkType;
    }

    public String getTalkType() {return talkType;}

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getBeginTime() {return beginTime;}

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTime() {return endTime;}

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {return fileId;}

    public OpenUserInfo getOpenUserInfo() {
        return openUserInfo;
    }

    public void setOpenUserInfo(OpenUserInfo openUserInfo) {
        this.openUserInfo = openUserInfo;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public boolean isAssistStream() {
        return isAssistStream;
    }

    public void setAssistStream(boolean assistStream) {isAssistStream = assistStream;}

    public int getP2pServerType() {
        return p2pServerType;
    }

    public void setP2pServerType(int p2pServerType) {
        this.p2pServerType = p2pServerType;
    }
}
