package com.talberel.autonet.tabmessage;

/**
 * webServer接口访问地址
 */
public class URLs {
    /**
     * 根据查询条件返回指定的设备和通道消息列表
     */
    public static final String GETMESSAGEFORDEVICECHANNEL_JSON = "messagecenter/smbMessage/aggregate";

    /**
     * 查看消息详情
     */
    public static final String GETMESSAGEINFO_JSON = "messagecenter/smbAlarmMessage/info/{messageId}";

    /**
     * 设置消息为已读
     */
    public static final String SETREADMESSAGE_JSON = "messagecenter/smbMessage/setRead";

    /**
     * 删除消息
     */
    public static final String DELETEMESSAGE_JSON = "messagecenter/smbMessage/deleteMessage";

    /**
     * 获取未读消息数量
     */
    public static final String GETUNREADNUM_JSON = "user/message/v1/unReadNum";

    /**
     * 处理告警消息
     */
    public static final String HANDLEMESSAGE_JSON = "messagecenter/alarmMessage/handle";

    /**
     * 获取告警消息列表
     */
    public static final String GETALARMMSGLIST_JSON = "messagecenter/smbMessage/messagePage";

}
