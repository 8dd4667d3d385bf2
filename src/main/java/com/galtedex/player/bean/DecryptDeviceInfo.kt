/*
 * Carries a device id, a login password and a growable list of strings, all defaulting to empty.
 */
package com.galtedex.player.bean

data class DecryptDeviceInfo(
    var deviceId: String? = "",
    var deviceLoginPassword: String = "",
    var psws: ArrayList<String> = arrayListOf()
)
