/*
 * Gson reads four rectangle edges from capitalized JSON keys; any missing edge stays null, so
 * callers must check.
 */
package com.galtedex.player.bean

import com.google.gson.annotations.SerializedName

class PosRectDTO {
    @SerializedName("Bottom")
    var bottom: Int? = null

    @SerializedName("Left")
    var left: Int? = null

    @SerializedName("Right")
    var right: Int? = null

    @SerializedName("Top")
    var top: Int? = null

}
