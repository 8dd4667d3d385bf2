/*
 * Holds hour, minute and second option lists for a start-to-end time picker.
 */
package com.ralrevel.bean

import java.io.Serializable

/**
 * Each index points into its matching list and defaults to 0; Serializable lets the whole bean be
 * passed along.
 */
data class EventPeriodTimeBean(
    var hourData: ArrayList<String>,
    var minuteData: ArrayList<String>,
    var secondData: ArrayList<String>,
    var startHourSelectedIndex: Int = 0,
    var startMinuteSelectedIndex: Int = 0,
    var startSecondSelectedIndex: Int = 0,
    var endHourSelectedIndex: Int = 0,
    var endMinuteSelectedIndex: Int = 0,
    var endSecondSelectedIndex: Int = 0,
) : Serializable
