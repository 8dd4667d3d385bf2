@file:JvmName("RefreshItemIntentKt")

package com.fendarel

//刷新整个设备
const val REFRESH_WHOLE_DEVICE = "refresh_whole_device"

//删除设备
const val DELETE_DEVICE_INTENT = "delete_device"

//删除了子通道
const val DELETE_CHANNEL_INTENT = "delete_channel"
