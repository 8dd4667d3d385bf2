/*
 * Gson-mapped record of one device id and its passwords. Equality and hash use deviceId alone, so
 * beans with the same id but different passwords compare equal.
 */
package com.galtedex.core.play

class DevicePwdsBean {

    var deviceId: String = ""

    var pwds = arrayListOf<String>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DevicePwdsBean

        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        return deviceId.hashCode()
    }
}
