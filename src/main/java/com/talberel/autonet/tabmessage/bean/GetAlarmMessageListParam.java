/*
 * Holds the filter and paging values for the alarm message list: query type, page number and size,
 * a creation time range, message types, device, channel and alarm type. Unlike the delete request,
 * message types here form one string rather than a list. The list endpoint in ISMBMessageApi takes
 * a string map rather than this object. Besides plain getters and setters, it offers the same two
 * text renderings as the other request bean.
 */
package com.talberel.autonet.tabmessage.bean;

import java.io.Serializable;

/**
 * GET 获取告警消息列表
 */
public class GetAlarmMessageListParam implements Serializable {

    public String queryType;   // 查询类型
    /**
     * Both paging fields are primitive ints, so a default-constructed instance holds 0 for each
     * rather than null, and both renderings print them.
     */
    public int pageNum;
    public int pageSize;
    /**
     * The time bounds stay as strings, and no parsing or range check happens here, so their format
     * and order are up to the caller.
     */
    public String createStartTime;
    public String createEndTime;
    public String msgTypes;
    public String deviceId;
    public String channelId;
    public String alarmType;

    public GetAlarmMessageListParam() {
    }

    public GetAlarmMessageListParam(String queryType, int pageNum, int pageSize, String createStartTime, String createEndTime, String msgTypes, String deviceId, String channelId, String alarmType) {
        this.queryType = queryType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.createStartTime = createStartTime;
        this.createEndTime = createEndTime;
        this.msgTypes = msgTypes;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.alarmType = alarmType;
    }

    /**
     * 获取 ：
     * 查询类型
     */
    public String getQueryType() {
        return queryType;
    }

    /**
     * 设置 ：
     * 查询类型
     *
     * @param value 值
     */
    public void setQueryType(String value) {
        this.queryType = value;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int value) {
        this.pageNum = value;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int value) {
        this.pageSize = value;
    }

    public String getCreateStartTime() {
        return createStartTime;
    }

    public void setCreateStartTime(String value) {
        this.createStartTime = value;
    }

    public String getCreateEndTime() {
        return createEndTime;
    }

    public void setCreateEndTime(String value) {
        this.createEndTime = value;
    }

    public String getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(String value) {
        this.msgTypes = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String value) {
        this.channelId = value;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String value) {
        this.alarmType = value;
    }


    @Override
    public String toString() {
        // Values are not quoted: pageNum 1, pageSize 20 and all other fields null give
        // {queryType:null,pageNum:1,pageSize:20,createStartTime:null,...}.
        return "{" +
                "queryType:" + queryType + "" +
                ",pageNum:" + pageNum + "" +
                ",pageSize:" + pageSize + "" +
                ",createStartTime:" + createStartTime + "" +
                ",createEndTime:" + createEndTime + "" +
                ",msgTypes:" + msgTypes + "" +
                ",deviceId:" + deviceId + "" +
                ",channelId:" + channelId + "" +
                ",alarmType:" + alarmType + "" +
                "}";
    }

    /**
     * Writes one name=value line per field without encoding, and nulls print as "null". For
     * example, queryType "all" with pageNum 1 starts with "queryType=all\npageNum=1\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder result = new StringBuilder();
        result.append("queryType=" + queryType + "\n");
        result.append("pageNum=" + pageNum + "\n");
        result.append("pageSize=" + pageSize + "\n");
        result.append("createStartTime=" + createStartTime + "\n");
        result.append("createEndTime=" + createEndTime + "\n");
        result.append("msgTypes=" + msgTypes + "\n");
        result.append("deviceId=" + deviceId + "\n");
        result.append("channelId=" + channelId + "\n");
        result.append("alarmType=" + alarmType + "\n");
        return result.toString();
    }
}
