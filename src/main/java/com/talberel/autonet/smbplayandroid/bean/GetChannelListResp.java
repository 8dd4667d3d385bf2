/*
 * Serializable result of a channel list request: status fields and a list of channel entries. Each
 * entry holds device and channel identifiers, a name, ability and status strings, a model, an
 * access source, an encrypt flag and a unit type. Readers reach the entries through getData, and
 * each entry exposes most of its fields through getters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetChannelListResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /**
     * Starts as an empty list, so getData returns an empty list rather than null until something
     * replaces the field. There is no setter, so replacing it means assigning the public field.
     */
    public List<DataBean> data = new ArrayList<>();

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One channel (unit) of the list. */
    public static class DataBean implements Serializable {
    public String channelId;
    public String deviceId;
    /**
     * The ability strings are stored as received; nothing here splits or checks them.
     */
    public String channelAbility;
    public String channelName;
    /**
     * accessSource and unitType are ints and encrypt is a boolean, so unset values read as 0 and
     * false.
     */
    public int accessSource;
    public boolean encrypt;
    public String devAbility;
    public String onlineStatus;
    public String alarmStatus;
    public String csStatus;
    public String deviceModel;
    public int unitType;

    /**
     * encrypt, deviceModel and unitType have getters but no setters; because the fields are
     * public, they are written by direct assignment.
     */
    public boolean isEncrypt() {
        return encrypt;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getUnitType() {
        return unitType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelAbility() {
        return channelAbility;
    }

    public void setChannelAbility(String channelAbility) {
        this.channelAbility = channelAbility;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getAccessSource() {
        return accessSource;
    }

    public void setAccessSource(int accessSource) {
        this.accessSource = accessSource;
    }

    public String getDevAbility() {
        return devAbility;
    }

    public void setDevAbility(String devAbility) {
        this.devAbility = devAbility;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getCsStatus() {
        return csStatus;
    }

    public void setCsStatus(String csStatus) {
        this.csStatus = csStatus;
    }
    }
}
