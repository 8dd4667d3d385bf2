/*
 * Holds a page of alarm messages: the success, code and error fields plus a DataBean whose rows
 * list holds one RowsBean per message. Each row carries ids, type, channel and device names,
 * picture urls, read state and times, and a CallTimeBean that may be absent. None of the nested
 * beans have accessors.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetMessageListResp implements Serializable {
    public DataBean data;

    /** One page of alarm messages. */
    public static class DataBean implements Serializable {
        public List<RowsBean> rows;
    }

    public static class RowsBean implements Serializable {
        public String alarmId;
        public String messageId;
        public int alarmType;
        public String alarmTypeStr;
        public String channelId;
        public String channelName;
        public String origThumbUrl;
        public List<String> origPictureUrls;
        public int isRead;
        public int status;
        public long createTime;
        public long updateUtcTime;
        public String deviceId;
        public String deviceName;
        public String cloudToken;
        public String region;
        public String tagStatus;
        /**
         * An object reference, so it is null when no call time was filled; check it before reading
         * startTime or endTime.
         */
        public CallTimeBean callTime;
    }

    /** Start and end of a doorbell call, in milliseconds. */
    public static class CallTimeBean implements Serializable {
        /**
         * The call length is endTime minus startTime, e.g. 5000 minus 2000 gives 3000
         * milliseconds.
         */
        public long startTime;
        public long endTime;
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
