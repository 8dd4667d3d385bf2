/*
 * Gson maps the capitalized JSON keys onto these nullable properties. Any key missing from the
 * JSON leaves its property null.
 */
package com.galtedex.play2.bean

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
