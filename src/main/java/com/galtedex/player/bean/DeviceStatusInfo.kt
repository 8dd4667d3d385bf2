/*
 * Gson-mapped event for one device channel, identified by index, device id and channel id.
 */
package com.galtedex.player.bean

import com.google.gson.annotations.SerializedName

data class DeviceStatusInfo(
    @SerializedName("index")
    val index: Int,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("channelId")
    val channelId: String,
    @SerializedName("event")
    val event: String
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; it starts at 0.
     */
    var sleepTime: Int = 0
}
