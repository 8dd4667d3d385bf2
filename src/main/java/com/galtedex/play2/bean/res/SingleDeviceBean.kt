package com.galtedex.play2.bean.res

/**
 * @Description：单设备详情
 */
data class SingleDeviceBean(
        var ability: String = "",
        var devSubTypeName: String = "",
        var deviceId: String = "",
        var deviceModel: String = "",
        var companyId: String = "",
        var name: String = "",
        var warrantStatus: String = "",
        var accessSource: Int = 0,
        var devType: Int = 0,
        var devSubType: Int = 0,
        var channels: ArrayList<SingleChannelBean> = arrayListOf()
)
