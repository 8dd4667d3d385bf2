/*
 * Request bean holding required, non-null device and channel identifiers.
 */
package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

data class GetYunStorageReq(var deviceId:String,var channelId:String):BaseRequestBean()
