package com.talberel.autonet.tabmessage;

/**
 * 各接口对应的Json文件名
 */
public class ProtoJsonFileNames {
    /**
     * 根据查询条件返回指定的设备和通道消息列表
     */
    public static final String GETMESSAGEFORDEVICECHANNEL_JSON = "getMessageForDeviceChannel.json";

    /**
     * 查看消息详情
     */
    public static final String GETMESSAGEINFO_JSON = "getMessageInfo.json";

    /**
     * 设置消息为已读
     */
    public static final String SETREADMESSAGE_JSON = "setReadMessage.json";

    /**
     * 删除消息
     */
    public static final String DELETEMESSAGE_JSON = "deleteMessage.json";

    /**
     * 获取未读消息数量
     */
    public static final String GETUNREADNUM_JSON = "getUnReadNum.json";

    /**
     * 处理告警消息
     */
    public static final String HANDLEMESSAGE_JSON = "handleMessage.json";

    /**
     * 获取告警消息列表
     */
    public static final String GETALARMMSGLIST_JSON = "getAlarmMsgList.json";
}
