package com.galtedex.play2.bean.res

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class AddHousePointBean(
    var pic: String = "",
    var pointCode: String = "",
    var pointIndex: Int = 0,
    var pointName: String = "",
    var presetSource: String = ""//来源 T 台  d 设备
)
