/*
 * Gson fills font size, colour integers, items and rectangle from capitalized JSON keys; absent
 * keys stay null.
 */
package com.galtedex.player.bean

import com.google.gson.annotations.SerializedName

class PosDataDTO {
    @SerializedName("FontSize")
    var fontSize: Int? = null

    @SerializedName("FrontColor")
    var frontColor: List<Int>? = null

    @SerializedName("ItemList")
    var itemList: List<PosItemListDTO>? = null

    @SerializedName("Rect")
    var rect: PosRectDTO? = null

}
