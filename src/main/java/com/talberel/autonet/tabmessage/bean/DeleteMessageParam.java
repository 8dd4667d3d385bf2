/*
 * Request body for deleting messages, carrying message ids plus filters for message types, query
 * type, device, channel and alarm types. It also offers two text renderings: toString brackets
 * each list through listToString, while getUrlEncodedParam writes one name=value line per field
 * using each list's own toString.
 */
package com.talberel.autonet.tabmessage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * POST 删除消息
 */
public class DeleteMessageParam implements Serializable {

    /**
     * The constructor and setters take raw List, so the element type is not checked at compile
     * time.
     */
    public List<String> messageIds; // 消息id列表
    public List<String> msgTypes;   // 消息类型
    public String queryType;   // 查询类型
    public String deviceId;   // 设备id
    public String channelId;   // 通道id
    public List<String> alarmTypes;

    public DeleteMessageParam() {
    }

    /**
     * The given lists are stored as references, so later changes to the caller's lists show up in
     * this object.
     */
    public DeleteMessageParam(List messageIds, List msgTypes, String queryType, String deviceId, String channelId, List alarmTypes) {
        this.messageIds = messageIds;
        this.msgTypes = msgTypes;
        this.queryType = queryType;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.alarmTypes = alarmTypes;
    }

    /**
     * 获取 ：
     * 消息id列表
     */
    public List<String> getMessageIds() {
        return messageIds;
    }

    /**
     * 设置 ：
     * 消息id列表
     *
     * @param value 值
     */
    public void setMessageIds(List value) {
        this.messageIds = value;
    }

    /**
     * 获取 ：
     * 消息类型
     */
    public List<String> getMsgTypes() {
        return msgTypes;
    }

    /**
     * 设置 ：
     * 消息类型
     *
     * @param value 值
     */
    public void setMsgTypes(List value) {
        this.msgTypes = value;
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

    /**
     * 获取 ：
     * 设备id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置 ：
     * 设备id
     *
     * @param value 值
     */
    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    /**
     * 获取 ：
     * 通道id
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 设置 ：
     * 通道id
     *
     * @param value 值
     */
    public void setChannelId(String value) {
        this.channelId = value;
    }

    /**
     * 获取 ：
     * AlarmTypes
     */
    public List<String> getAlarmTypes() {
        return alarmTypes;
    }

    /**
     * 设置 ：
     * AlarmTypes
     *
     * @param value 值
     */
    public void setAlarmTypes(List value) {
        this.alarmTypes = value;
    }


    @Override
    public String toString() {
        return "{" +
                "messageIds:" + listToString(messageIds) + "" +
                ",msgTypes:" + listToString(msgTypes) + "" +
                ",queryType:" + queryType + "" +
                ",deviceId:" + deviceId + "" +
                ",channelId:" + channelId + "" +
                ",alarmTypes:" + listToString(alarmTypes) + "" +
                "}";
    }

    /**
     * Returns "[]" for a null or empty list, and otherwise joins each element's toString inside
     * brackets: a list of a and b gives "[a,b]". A null element throws NullPointerException at
     * obj.toString().
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("[");
        for (Object obj : list) {
            strBuf.append(obj.toString() + ",");
        }
        // The list is non-empty here, so at least one trailing comma exists to remove.
        strBuf.delete(strBuf.length() - 1, strBuf.length());  // 去掉最后一个逗号
        strBuf.append("]");
        return strBuf.toString();
    }


    /**
     * Values are concatenated without any encoding, and each line ends with a newline. Lists print
     * in the standard List form such as [a, b], and null fields print as "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder result = new StringBuilder();
        result.append("messageIds=" + messageIds + "\n");
        result.append("msgTypes=" + msgTypes + "\n");
        result.append("queryType=" + queryType + "\n");
        result.append("deviceId=" + deviceId + "\n");
        result.append("channelId=" + channelId + "\n");
        result.append("alarmTypes=" + alarmTypes + "\n");
        return result.toString();
    }

}
