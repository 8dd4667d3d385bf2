/*
 * Models a response that wraps a list of alarm messages. The top level carries success, code and
 * errMsg, data holds a DataBean, and DataBean.rows holds one RowsBean per message. Every level
 * exposes public fields alongside getters and setters that only read or assign them, so code may
 * use either form. Reaching a message means following data, then rows, and either link is null if
 * it was never set.
 */
package com.talberel.autonet.tabmessage.bean;

import java.io.Serializable;
import java.util.List;

public class GetAlarmMessageListResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /**
     * Stays null until assigned, so getData() returns null rather than an empty wrapper, and
     * getData().getRows() then throws NullPointerException.
     */
    public DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * setRows stores the list reference itself, so later changes to the passed list show
         * through getRows, and a null list stays null rather than becoming empty.
         */
        public List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One alarm message, tagged with its device and channel ids and the channel's display
         * name.
         */
        public static class RowsBean implements Serializable {
            public String messageId;
            public String channelName;
            public String channelId;
            public String deviceId;
            public String alarmTypeStr;
            /**
             * msgType and isRead are primitive ints, so an unset value reads as 0 and cannot be
             * told apart from an explicit 0.
             */
            public int msgType;
            /**
             * A primitive long, so a time that was never set reads as 0 rather than null.
             */
            public long createTime;
            public String origThumbUrl;
            /**
             * Held as an int rather than a boolean, and this class gives no meaning to its values.
             */
            public int isRead;

            public String getMessageId() {
                return messageId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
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

            public String getAlarmTypeStr() {
                return alarmTypeStr;
            }

            public void setAlarmTypeStr(String alarmTypeStr) {
                this.alarmTypeStr = alarmTypeStr;
            }

            public int getMsgType() {
                return msgType;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getOrigThumbUrl() {
                return origThumbUrl;
            }

            public void setOrigThumbUrl(String origThumbUrl) {
                this.origThumbUrl = origThumbUrl;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }
        }
    }
}
