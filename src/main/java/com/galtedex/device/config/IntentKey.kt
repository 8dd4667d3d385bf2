/*
 * Key names for extras passed between device-adding screens, such as the add type, error codes,
 * and the Wi-Fi SSID and password set in the previous step.
 */
package com.galtedex.device.config

object IntentKey{
    const val addType = "addType"               //添加方式
    const val errorType = "errorType"           //错误码：判断出现什么错误时显示错误界面
    const val wifiPwd = "wifiPwd"               //上一步设置的wifi密码
    const val ssid = "ssid"                     //上一步设置的wifi名称
    const val deviceInfo = "deviceInfo"
    const val errorWhyType = "errorWhyType"
    const val scanResult = "scanResult"
    const val storeId = "storeId"
    const val inputType = "inputType"
    const val support5G = "support5G"
    const val hide = "hide"
    const val frequency = "frequency"
}
