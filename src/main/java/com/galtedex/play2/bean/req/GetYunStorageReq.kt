/*
 * Request body naming one device and channel; neither field has a default, so both must be passed.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

data class GetYunStorageReq(
    var deviceId:String,
    var channelId:String
):BaseRequestBean()
