/*
 * Declares two WiFi-check requests whose results come back asynchronously as messages to the given
 * Handler.
 */
package com.galtedex.tools.ui.wifi_check.model;

import android.os.Handler;

public interface IWifiCheckModel {
    /**
     * 获取WiFi检测的接口地址
     * 
     * @param handler
     */
    void getWiFiCheckAddr(Handler handler);

    /**
     * 获取WiFi检测的设备信息
     *
     * @param handler
     */
    void getWiFiCheckDevice(Handler handler);
}
