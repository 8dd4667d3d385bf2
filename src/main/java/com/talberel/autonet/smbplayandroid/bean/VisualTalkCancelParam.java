/*
 * Holds a device id, a channel id and a call id as public String fields with plain getters and
 * setters; VisualTalkAnswerParam and VisualTalkHangUpParam have the same three fields.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class VisualTalkCancelParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String callId;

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

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }
}
