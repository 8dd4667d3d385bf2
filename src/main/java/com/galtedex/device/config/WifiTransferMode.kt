/*
 * DeviceAddTypeHelper looks for this exact token to report 5 GHz Wi-Fi support.
 */
package com.galtedex.device.config

/**
 * 支持的wifi类型
 * */
object WifiTransferMode{
    const val Support5G = "5Ghz"
}
