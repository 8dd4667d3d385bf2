package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

/**
 * [addHousePoint] 的请求参数
 *
 * @param pointCode 点位的名称
 * @param channelId 设备通道
 * @param dormantLocation 是否为待命点
 */
data class AddHousePointReq(
    var deviceId: String = "",
    var channelId: String = "",
    var pic: String = "",
    var pointCode: String = "",
    var dormantLocation: Boolean? = null
) : BaseRequestBean()
