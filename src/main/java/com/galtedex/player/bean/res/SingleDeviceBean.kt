/*
 * Mutable data class holding one device's descriptive fields and its channel list; every field has
 * an empty or zero default, so it builds with no arguments.
 */
package com.galtedex.player.bean.res

import java.util.ArrayList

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
