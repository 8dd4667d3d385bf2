/*
 * Gson fills event from the JSON "Event" array; null when absent.
 */
package com.galtedex.play2.bean

import com.google.gson.annotations.SerializedName

class PosIVSInfo {

    @SerializedName("Event")
    var event: List<PosEventDTO>? = null

}
