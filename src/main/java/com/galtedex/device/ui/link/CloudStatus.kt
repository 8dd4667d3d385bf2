package com.galtedex.device.ui.link

/**
 * Steps of linking a device to the cloud, from Wi-Fi setup through the online check to binding.
 */
enum class CloudStatus {
    SET_WIFI_START,
    /**配网成功, 开始检测在线状态*/
    CHECK_ONLINE_START,
    /**绑定成功*/
    BIND_SUCCESS
}
