/*
 * Finds a channel's parent by scanning every device from the home provider for one with the same
 * deviceId and isFromCloud flag, and returns the first match or null.
 */
@file:JvmName("ChannelEntityKt")

package com.ralrevel.bean

import com.fendarel.SMBProviderManager

fun ChannelEntity.getParenDevice(): DeviceEntity? {
    val list = SMBProviderManager.getHomeProvider().getAllDevices()
    for (entity in list) {
        if (entity.deviceId == parentDeviceId && entity.isFromCloud == isFromCloud) {
            return entity
        }
    }
    return null
}
