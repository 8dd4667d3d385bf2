/*
 * Gson target for the "Event" array; event stays null when the key is absent.
 */
package com.galtedex.player.bean

import com.google.gson.annotations.SerializedName

class PosIVSInfo {
    @SerializedName("Event")
    var event: List<PosEventDTO>? = null
}
