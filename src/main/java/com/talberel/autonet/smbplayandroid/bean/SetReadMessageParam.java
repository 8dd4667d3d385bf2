/*
 * Holds lists of message ids and message types, both lists of Strings, plus a device id and a
 * channel id, all public fields with plain getters and setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class SetReadMessageParam implements Serializable {
    /**
     * The setters store the list reference they are given, so later changes to that list show
     * through this object.
     */
    public List<String> messageIds;
    public List<String> msgTypes;
    public String deviceId;
    public String channelId;

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }

    public List<String> getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(List<String> msgTypes) {
        this.msgTypes = msgTypes;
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
}
