/*
 * Six device states declared from OFFLINE to NORMAL, with privacy, sleeping, calling-only and
 * ABNORAML in between.
 */
package com.ralrevel.common

enum class DeviceStatus {
    OFFLINE,
    PRIVACY,
    SLEEPING,
    ONLY_CALLING,
    ABNORAML,
    NORMAL
}
