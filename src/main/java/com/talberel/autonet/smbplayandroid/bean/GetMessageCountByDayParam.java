/*
 * Collects the filters for a message-count query: device, channel, query type, alarm type and a
 * list of message types, each behind a getter and setter.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetMessageCountByDayParam implements Serializable {
    public String deviceId;
    public String queryType;
    public String channelId;
    /**
     * Held by reference: the setter stores the caller's list, so later changes to that list show
     * up in this parameter.
     */
    public List<String> msgTypes;
    public String alarmType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<String> getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(List<String> msgTypes) {
        this.msgTypes = msgTypes;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }
}
