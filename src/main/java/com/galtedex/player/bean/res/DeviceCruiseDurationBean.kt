/*
 * Holds a cruise duration range as default, maximum and minimum integers, all zero unless given.
 */
package com.galtedex.player.bean.res

/**
 * Desc:云台巡航的时长信息
 */
data class DeviceCruiseDurationBean(
    //默认时长
    var defaultDuration: Int = 0,
    //最大时长
    var maxDuration : Int =0,
    //最小时长
    var minDuration : Int =0
) {
    override fun toString(): String {
        return "DeviceCruiseDurationBean(defaultDuration=$defaultDuration, maxDuration=$maxDuration, minDuration=$minDuration)"
    }
}
