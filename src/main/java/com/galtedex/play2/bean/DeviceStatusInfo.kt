/*
 * Device channel event mapped by Gson under the serialized names shown.
 */
package com.galtedex.play2.bean

import com.google.gson.annotations.SerializedName

data class DeviceStatusInfo(
   @SerializedName("index") val index:Int,
   @SerializedName("deviceId")val deviceId:String,
   @SerializedName("channelId")val channelId:String,
   @SerializedName("event")val event:String
)
{
    /**
     * Declared in the body, so the data-class equals, copy and toString ignore it.
     */
    var sleepTime:Int = 0
}
