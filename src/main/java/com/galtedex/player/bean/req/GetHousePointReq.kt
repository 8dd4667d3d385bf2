package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean
import com.galtedex.player.bean.PresetInfo

/**
 * [getHousePoint] 的请求参数
 *
 * @param pageNum 页码 默认 1
 * @param pageSize 每页条数 默认 30
 * @param carryData 携带的数据
 */
data class GetHousePointReq(
    var pageNum: Int = 1, var pageSize: Int = 30,
    var deviceId: String? = null, var channelId: String? = null,
    var carryData: List<PresetInfo>?=null
) : BaseRequestBean()
