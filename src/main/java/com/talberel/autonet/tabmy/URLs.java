/*
 * Holds the relative server path for each request in IYLMyApi, grouped by leading segment:
 * membership, portal, devicemanage and messagecenter. Each constant feeds exactly one method's
 * @GET or @POST annotation.
 */
package com.talberel.autonet.tabmy;

/**
 * Annotation arguments must be compile-time constants, so these have to stay static final String
 * literals, and a path built at run time would not compile where IYLMyApi uses it. None of them
 * start with '/', so each resolves under the base URL's path instead of replacing it.
 * GETAPPNEWVERSION_JSON carries a fixed trailing segment 12 rather than a path parameter.
 * SUBMITSUGGESTINFO_JSON and GETSUGGESTLIST_JSON differ only by the /dic suffix.
 */
public class URLs {
  //获取空间
  public static final String GETSPACES_JSON = "membership/space/getSpaces";
  //获取终端列表
  public static final String GETTERMINALLIST_JSON = "membership/terminal/listBind";
  //绑定终端
  public static final String BINDTERMINAL_JSON = "membership/terminal/unbind";
  //得到所有云电联账号
  public static final String GETUSERREMOVEINFO_JSON = "portal/user/getUserRemoveInfo";
  //删除所有云电联账号
  public static final String REMOVEALLSE_JSON = "portal/user/removeAllSE";
  //帮助教程
  public static final String GETHELPVIDEOS_JSON = "portal/video/getVideo";
  //获取app最新版本
  public static final String GETAPPNEWVERSION_JSON = "membership/appVersion/getVersion/12";
  //申请解绑设备
  public static final String APPLYUNBINDDEVICE_JSON = "devicemanage/forcedUnbindDevice/applyUnbindDevice";
  //获取设备解绑提示信息
  public static final String GETUNBINDDEVICEINFO_JSON = "devicemanage/forcedUnbindDevice/getUnbindDeviceInfo";
  //获取个人信息
  public static final String GETMYSELFINFO_JSON = "membership/member/getUserByToken";
  //获取解绑设备列表
  public static final String GETUNBINDDEVICELIST_JSON = "devicemanage/forcedUnbindDevice/getUnbindDeviceList";
  //设置消息推送开关
  public static final String SETMSGPLUS_JSON = "messagecenter/msgNotification/updateMsgNotification";
  //设置报警
  public static final String SETALARMTIME_JSON = "messagecenter/msgNotification/setAlarmTime";
  //获取报警时间
  public static final String GETALARMTIME_JSON = "messagecenter/msgNotification/getAlarmTime";
  //获取工单开关信息
  public static final String GETMSGNOTIFICATION_JSON = "messagecenter/msgNotification/getMsgNotification";
  //提交用户的建议信息
  public static final String SUBMITSUGGESTINFO_JSON = "portal/suggest";
  //获取意见反馈建议列表
  public static final String GETSUGGESTLIST_JSON = "portal/suggest/dic";
  //获取终端绑定信息
  public static final String GETTERMINALMANAGERSTATUS_JSON = "membership/terminal/bindStatus";
  //开启终端管理
  public static final String OPENTERMINALMANAGER_JSON = "membership/terminal/openBindValid";
  //关闭终端管理
  public static final String CLOSETERMINALMANAGER_JSON = "membership/terminal/closeBindValid";
  //修改个人信息
  public static final String MODIFYMYSELF_JSON = "membership/user/updateAppletUser";
  //检查验证码
  public static final String MYVALIDCODE_JSON = "membership/captcha/loginValidCode";
}
