/*
 * Carries device and channel identifiers plus two long values, an operation type and a timestamp.
 * Fields are public with getters and setters. toString and getUrlEncodedParam render all four in
 * the same order: one as brace-delimited key:value text, the other as newline-terminated key=value
 * lines.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class CheckStorageDiskParam implements Serializable {
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 通道ID
     */
    public String channelId;
    /**
     * 操作类型
     */
    public long operateType;
    /**
     * 自检时间戳
     */
    public long checkTimeStamp;

    /**
     * Leaves both strings null and both longs 0.
     */
    public CheckStorageDiskParam() {
    }

    /**
     * Both numeric parameters are adjacent longs, so passing them in the wrong order compiles
     * without complaint.
     */
    public CheckStorageDiskParam(String deviceId, String channelId, long operateType, long checkTimeStamp) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.operateType = operateType;
        this.checkTimeStamp = checkTimeStamp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getOperateType() {
        return operateType;
    }

    public void setOperateType(long operateType) {
        this.operateType = operateType;
    }

    public long getCheckTimeStamp() {
        return checkTimeStamp;
    }

    public void setCheckTimeStamp(long checkTimeStamp) {
        this.checkTimeStamp = checkTimeStamp;
    }

    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("deviceId:");
        sB.append(deviceId);
        sB.append(",");
        sB.append("channelId:");
        sB.append(channelId);
        sB.append(",");
        sB.append("operateType:");
        sB.append(operateType);
        sB.append(",");
        sB.append("checkTimeStamp:");
        sB.append(checkTimeStamp);
        sB.append("}");
        return sB.toString();
    }

    /**
     * Numbers appear as plain decimal. For example, operateType 1 and checkTimeStamp 1000 give the
     * lines operateType=1 and checkTimeStamp=1000, each ending in a newline. Null strings print as
     * null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sB = new StringBuilder();
        sB.append("deviceId=");
        sB.append(deviceId);
        sB.append("\n");
        sB.append("channelId=");
        sB.append(channelId);
        sB.append("\n");
        sB.append("operateType=");
        sB.append(operateType);
        sB.append("\n");
        sB.append("checkTimeStamp=");
        sB.append(checkTimeStamp);
        sB.append("\n");
        return sB.toString();
    }
}
