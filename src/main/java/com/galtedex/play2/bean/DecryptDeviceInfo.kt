/*
 * Bundles a device id, login password and string list, defaulting empty.
 */
package com.galtedex.play2.bean

import java.util.ArrayList

data class DecryptDeviceInfo(
    var deviceId:String? = "",
    var deviceLoginPassword:String = "",
    var psws:ArrayList<String> = arrayListOf<String>()
)
