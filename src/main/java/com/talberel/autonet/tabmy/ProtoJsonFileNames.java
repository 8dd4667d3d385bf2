/*
 * Holds one JSON file name per request, each value being a request name followed by .json. The 22
 * constants have the same names and the same order as those in URLs, so a given field name picks
 * the file name here and the server path there.
 */
package com.talberel.autonet.tabmy;

/**
 * Values have no directory part, so any lookup must join them to a folder itself. Because these
 * are compile-time String constants, code that reads them has the value inlined, and changing one
 * means recompiling that code too.
 */
public class ProtoJsonFileNames {
    //获取空间
    public static final String GETSPACES_JSON = "getSpaces.json";
    //获取终端列表
    public static final String GETTERMINALLIST_JSON = "getTerminalList.json";
    //绑定终端
    public static final String BINDTERMINAL_JSON = "bindTerminal.json";
    //得到所有云电联账号
    public static final String GETUSERREMOVEINFO_JSON = "getUserRemoveInfo.json";
    //删除所有云电联账号
    public static final String REMOVEALLSE_JSON = "removeAllSE.json";
    //帮助教程
    public static final String GETHELPVIDEOS_JSON = "getHelpVideos.json";
    //获取app最新版本
    public static final String GETAPPNEWVERSION_JSON = "getAppNewVersion.json";
    //申请解绑设备
    public static final String APPLYUNBINDDEVICE_JSON = "applyUnbindDevice.json";
    //获取设备解绑提示信息
    public static final String GETUNBINDDEVICEINFO_JSON = "getUnbindDeviceInfo.json";
    //获取个人信息
    public static final String GETMYSELFINFO_JSON = "getMyselfInfo.json";
    //获取解绑设备列表
    public static final String GETUNBINDDEVICELIST_JSON = "getUnbindDeviceList.json";
    //设置消息推送开关
    public static final String SETMSGPLUS_JSON = "setMsgPlus.json";
    //设置报警
    public static final String SETALARMTIME_JSON = "setAlarmTime.json";
    //获取报警时间
    public static final String GETALARMTIME_JSON = "getAlarmTime.json";
    //获取工单开关信息
    public static final String GETMSGNOTIFICATION_JSON = "getMsgNotification.json";
    //提交用户的建议信息
    public static final String SUBMITSUGGESTINFO_JSON = "submitSuggestInfo.json";
    //获取意见反馈建议列表
    public static final String GETSUGGESTLIST_JSON = "getSuggestList.json";
    //获取终端绑定信息
    public static final String GETTERMINALMANAGERSTATUS_JSON = "getTerminalManagerStatus.json";
    //开启终端管理
    public static final String OPENTERMINALMANAGER_JSON = "openTerminalManager.json";
    //关闭终端管理
    public static final String CLOSETERMINALMANAGER_JSON = "closeTerminalManager.json";
    //修改个人信息
    public static final String MODIFYMYSELF_JSON = "modifyMyself.json";
    //检查验证码
    public static final String MYVALIDCODE_JSON = "myValidCode.json";
}
