/*
 * A private String check, true only for the exact, case-sensitive text "true".
 */
@file:JvmName("DeviceExtKt")

package com.galtedex.device.util

private fun String.isTrueStr(): Boolean {
    return this == "true"
}
