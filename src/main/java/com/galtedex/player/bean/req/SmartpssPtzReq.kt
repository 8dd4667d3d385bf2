/*
 * Request bean for a device channel command; strings default to null, duration to zero.
 */
package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

data class SmartpssPtzReq(
    var deviceId:String? =null,
    var channelId:String? = null,
    var command:String? = null,
    var direct:String? = null,
    var duration:Int = 0,
):BaseRequestBean()
