/*
 * Minute and second bounds plus a duration, all defaulting to zero.
 */
package com.galtedex.player.bean

data class CruiseDuration(
    var minMinutes: Int =0,
    var maxMinutes: Int =0,
    var minSecond: Int =0,
    var maxSecond: Int =0,
    var duration: Int =0
)
