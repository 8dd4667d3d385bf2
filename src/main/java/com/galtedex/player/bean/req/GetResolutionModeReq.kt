/*
 * Request body naming one device and channel; both ids default to empty strings.
 */
package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

data class GetResolutionModeReq(
        var deviceId: String = "",
        var channelId: String = ""
) : BaseRequestBean()
