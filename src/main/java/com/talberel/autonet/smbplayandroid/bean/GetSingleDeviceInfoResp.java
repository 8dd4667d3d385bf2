/*
 * Holds one device's details and its channels: ability text, type and subtype, model, company,
 * name and access source, plus one ChannelsBean per channel with status ints and names. Only the
 * outer success, code and error fields have accessors.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetSingleDeviceInfoResp implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String ability;
        public String devSubTypeName;
        public String deviceId;
        public String deviceModel;
        public String companyId;
        public String name;
        public String warrantStatus;
        /**
         * Boxed Integer, unlike devType and devSubType, so it can be null; unbox it only after a
         * null check.
         */
        public Integer accessSource;
        public int devType;
        public int devSubType;
        public List<ChannelsBean> channels;
    }

    public static class ChannelsBean implements Serializable {
        public String cameraStatus;
        public String channelId;
        public String channelName;
        public String deviceId;
        public String unitType;
        /**
         * These int status fields read as 0 when never assigned, so 0 and an absent value look the
         * same.
         */
        public int csStatus;
        public int onlineStatus;
        public int shareStatus;
        public int alarmStatus;
    }

    public boolean success;
    public String code;
    public String errMsg;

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
}
