/*
 * Resolution-mode request keyed by device and channel ids, both defaulting to empty strings.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

data class GetResolutionModeReq(
    var deviceId:String = "",
    var channelId:String = ""
):BaseRequestBean()
