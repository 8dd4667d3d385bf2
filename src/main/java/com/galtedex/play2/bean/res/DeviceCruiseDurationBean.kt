/*
 * Holds default, maximum and minimum cruise durations as integers, all defaulting to zero.
 */
package com.galtedex.play2.bean.res

data class DeviceCruiseDurationBean(
    var defaultDuration: Int = 0,
    var maxDuration: Int = 0,
    var minDuration: Int = 0
)
