package com.galtedex.web.bean

/**
 * Description: 跳转设备播放 bean
 */
data class DeviceInfo(val deviceId: String)
