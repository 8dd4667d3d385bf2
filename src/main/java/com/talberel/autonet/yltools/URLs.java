package com.talberel.autonet.yltools;

/**
 * Paths of the tools (device password reset, Wi-Fi check) endpoints, relative to the base URL.
 */
public class URLs {
  //设备密码重置：向设备预留手机发送安全码
  public static final String RESETCODEAPPV2_JSON = "devicemanage/tools/resetCodeAppV2";
  //WiFi诊断：获取测速上传/下载地址
  public static final String GETWIFICHECKADDR_JSON = "devicemanage/tools/getWifiCheckAddr";
}
