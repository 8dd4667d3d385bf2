/*
 * Checks comma-separated mode strings for Bluetooth adding or 5 GHz Wi-Fi support, and treats null
 * as unsupported.
 */
package com.galtedex.device.config

object DeviceAddTypeHelper{
    /**
     * 判断当前配网方式中是否包含蓝牙方式添加设备
     * */
    fun isBluetoothAddType(wifiConfigMode: String?): Boolean {
        if (wifiConfigMode == null){
            return false
        }
        // Each token must match exactly: "Wifi,Bluetooth" gives true, but "Wifi, Bluetooth" gives
        // false.
        return wifiConfigMode.split(",").any { it == WifiConfigMode.Bluetooth }
    }

    /**
     * 判断用户当前是否支持5G wifi添加设备
     * */
    fun isSupport5GWiFi(wifiTransferMode: String?): Boolean{
        if (wifiTransferMode == null){
            return false
        }
        return wifiTransferMode.split(",").any { it == WifiTransferMode.Support5G }

    }
}
