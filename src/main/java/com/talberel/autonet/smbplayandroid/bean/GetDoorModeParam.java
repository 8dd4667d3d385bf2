/*
 * Same shape as the message-notify parameter: a deviceId and channelId pair with public fields,
 * direct accessors, a brace-text toString and a line-based key=value form.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetDoorModeParam implements Serializable {
    /** 
     * 设备编号 
     */
    public String deviceId;
    /** 
     * 通道编号 
     */
    public String channelId;

    public GetDoorModeParam() {
    }

    public GetDoorModeParam(String deviceId, String channelId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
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

    @Override
    public String toString() {
        return "{deviceId:" + deviceId + 
            ",channelId:" + channelId + 
         "}";
    }
    
    /**
     * Produces deviceId=value and channelId=value lines in that order, each ended by a newline,
     * with no encoding or escaping. A value containing a newline or = cannot be separated from the
     * keys, and null values print as null.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId="); // 设备编号
        stringBuffer.append(deviceId);
        stringBuffer.append("\n");
        stringBuffer.append("channelId="); // 通道编号
        stringBuffer.append(channelId);
        stringBuffer.append("\n");
        return stringBuffer.toString();
    }
}
