package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean
import com.galtedex.player.bean.PresetInfo

/**
 * [addCruisePlan] 的请求参数
 *
 * @param duration 巡航时长
 * @param presets 添加巡航计划的巡航点位
 * @param channelId 设备通道
 */
data class AddCruisePlanReq(
    var deviceId: String = "",
    var channelId: String = "",
    var name: String = "",
    var duration: Int = 0,
    var presets: ArrayList<PresetInfo> = arrayListOf()
) : BaseRequestBean()
