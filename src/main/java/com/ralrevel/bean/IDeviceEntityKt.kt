/*
 * Extension properties that label an entity as a channel or a device, and resolve its access
 * source, defaulting to 0.
 */
@file:JvmName("IDeviceEntityKt")

package com.ralrevel.bean

val IDeviceEntity.typeStr: String
    get() = if (isChannelEntity()) "channel" else "device"

val IDeviceEntity.accessSource: Int
    get() = when (this) {
        is DeviceEntity -> accessSource
        is ChannelEntity -> getParenDevice()?.accessSource ?: 0
        else -> 0
    }
