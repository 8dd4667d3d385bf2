package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

/**
 * [cruiseDuration] 的请求参数
 *
 * @param deviceId 设备编号
 * @param channelId 设备通道
 */
data class CruiseDurationReq(
    var deviceId: String = "",
    var channelId: String = ""
) : BaseRequestBean()
