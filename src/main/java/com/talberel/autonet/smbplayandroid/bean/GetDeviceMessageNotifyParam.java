/*
 * Holds a device id and channel id pair, and renders it either as brace text through toString or
 * as key=value lines through getUrlEncodedParam; the public fields and the accessors both read and
 * write the same two values directly.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetDeviceMessageNotifyParam implements Serializable {
    /** 
     * 设备编号 
     */
    public String deviceId;
    /** 
     * 通道编号 
     */
    public String channelId;

    public GetDeviceMessageNotifyParam() {
    }

    public GetDeviceMessageNotifyParam(String deviceId, String channelId) {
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
     * Builds two lines in fixed order, each ended by a newline, with values appended without any
     * encoding and a null value shown as null. Example: deviceId D1 and channelId 3 give
     * deviceId=D1\nchannelId=3\n.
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
