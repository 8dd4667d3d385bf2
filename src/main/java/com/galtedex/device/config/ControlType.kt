/*
 * Integer codes for the next action on a result: finish, retry, Wi-Fi password error, or SSID
 * error.
 */
package com.galtedex.device.config

object ControlType{

    const val control_type_finish = 0       //完成
    const val control_type_retry = 1        //再试一次
    const val control_type_wifi_password_error = 2  //wifi密码错误
    const val control_type_ssid_error = 3   //wifi名称错误
}
