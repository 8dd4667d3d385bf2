package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetMessageListPicUrlsParam implements Serializable {
    public String alarmId;
    public String messageId;
    public String alarmType;
    public String alarmTypeStr;
    public String channelId;
    public String channelName;
    public String origThumbUrl;
    public String origPictureUrls;
    public String isRead;
    public String status;
    public String createTime;
    public String updateUtcTime;
    public String deviceId;
    public String deviceName;
    public String cloudToken;
    public String region;
    public String tagStatus;
    public CallTimeBean callTime;
    public String startTime;
    public String endTime;

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmTypeStr() {
        return alarmTypeStr;
    }

    public void setAlarmTypeStr(String alarmTypeStr) {
        this.alarmTypeStr = alarmTypeStr;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getOrigThumbUrl() {
        return origThumbUrl;
    }

    public void setOrigThumbUrl(String origThumbUrl) {
        this.origThumbUrl = origThumbUrl;
    }

    public String getOrigPictureUrls() {
        return origPictureUrls;
    }

    public void setOrigPictureUrls(String origPictureUrls) {
        this.origPictureUrls = origPictureUrls;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateUtcTime() {
        return updateUtcTime;
    }

    public void setUpdateUtcTime(String updateUtcTime) {
        this.updateUtcTime = updateUtcTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCloudToken() {
        return cloudToken;
    }

    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTagStatus() {
        return tagStatus;
    }

    public void setTagStatus(String tagStatus) {
        this.tagStatus = tagStatus;
    }

    public CallTimeBean getCallTime() {
        return callTime;
    }

    public void setCallTime(CallTimeBean callTime) {
        this.callTime = callTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public static class CallTimeBean implements Serializable {
        public String startTime;
        public String endTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
