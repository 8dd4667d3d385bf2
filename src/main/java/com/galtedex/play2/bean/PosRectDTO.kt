/*
 * Holds a rectangle's four edges as Gson reads them from the JSON keys Bottom, Left, Right and
 * Top; any absent key leaves its edge null.
 */
package com.galtedex.play2.bean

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
