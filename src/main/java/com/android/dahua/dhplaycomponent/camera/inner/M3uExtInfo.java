/*
 * Holds the request details for playing back a stored recording: device serial and channel, a
 * record id, record type, region and record path, plus user info and a task timeout. Each member
 * is a plain accessor pair that stores values as given.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import com.android.dahua.dhplaycomponent.common.OpenUserInfo;

import java.io.Serializable;

/**
 * 中心录像云播使用
 */
public class M3uExtInfo implements Serializable {
    /**
     * Starts at 20, and the setter stores any int unchanged, including 0 or a negative value.
     */
    private int apiTimeout = 20; // 任务超时时间，默认20s
    private OpenUserInfo openUserInfo;
    /**
     * 必填
     */
    private String deviceSN;
    /**
     * channelId and recordType read 0 and the String fields read null until their setters run.
     */
    private int channelId;
    /**
     * recordId and recordPath are separate fields, and setting one leaves the other as it was.
     */
    private String recordId;
    private int recordType;//文件类型
    private String region;   //设备所在区域定义
    private String recordPath; //文件路径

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

    /**
     * 必填
     */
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
    }}
