/*
 * Response with success, code, errMsg and a list of per-channel message entries, read straight
 * from public fields because no accessors exist.
 */
package com.talberel.autonet.tabmessage.bean;

import java.io.Serializable;
import java.util.List;

public class GetMessageForDeviceChannelResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String messageId;
        public String channelId;
        public String deviceId;
        public int msgType;
        public String alarmTypeStr;
        public long createTime;
        public String origThumbUrl;
        /**
         * Unread count for one entry; as an int it reads 0 when never set.
         */
        public int unReadNum;
        public String jumpTowards;
        public String channelName;
        public String deviceName;
        public String devType;
    }
}
