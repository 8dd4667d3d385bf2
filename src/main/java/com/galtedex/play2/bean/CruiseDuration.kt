/*
 * Groups minute and second bounds with a duration, all zero by default.
 */
package com.galtedex.play2.bean

data class CruiseDuration(
        var minMinutes: Int = 0,
        var maxMinutes: Int = 0,
        var minSecond: Int = 0,
        var maxSecond: Int = 0,
        var duration: Int = 0
)
