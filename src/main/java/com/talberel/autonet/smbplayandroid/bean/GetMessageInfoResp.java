/*
 * Holds one alarm message in full: ids, types, device and channel names, thumbnail and picture
 * urls, read and handle states and their times. All fields are public and there are no accessors.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetMessageInfoResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String alarmId;
        public String messageId;
        public int msgType;
        public int alarmType;
        public String alarmTypeStr;
        public String deviceId;
        public String deviceName;
        public String channelId;
        public String channelName;
        public String origThumbUrl;
        public List<String> origPictureUrls;
        /**
         * isRead and status are ints, so values never assigned read as 0, not null.
         */
        public int isRead;
        public int status;
        public long createTime;
        public long updateUtcTime;
        public String cloudToken;
        public String handleName;
        public long handleTime;
        public String sendmessage;
        public String region;
    }
}
