/*
 * Serializable options for requesting a recorded playlist. They cover device serial, channel,
 * record id and type, region, record path, user info and an API timeout. Accessors store and
 * return values unchanged. Only apiTimeout has a non-default starting value.
 */
package com.android.dhsdk.play.camera.inner;

import com.android.dahua.dhplaycomponent.common.OpenUserInfo;

import java.io.Serializable;

public class M3uExtInfo implements Serializable {
    private String deviceSN;
    private int channelId;
    /**
     * recordId is a string, while recordType beside it is an int.
     */
    private String recordId;
    private int recordType;
    private String region;
    private String recordPath;
    /**
     * Starts at 20, so an object that never calls setApiTimeout carries 20; calling
     * setApiTimeout(0) replaces it with 0.
     */
    private int apiTimeout = 20;
    private OpenUserInfo openUserInfo;

    public int getApiTimeout() {
        return apiTimeout;
    }

    public void setApiTimeout(int apiTimeout) {
        this.apiTimeout = apiTimeout;
    }

    public OpenUserInfo getOpenUserInfo() {
        return openUserInfo;
    }

    public void setOpenUserInfo(OpenUserInfo openUserInfo) {
        this.openUserInfo = openUserInfo;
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

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public String getRecordPath() {
        return recordPath;
    }
}
