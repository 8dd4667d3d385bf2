/*
 * Pairs a Calendar with a list of items; data can be replaced later.
 */
package com.galtedex.play2.ui.playback.download.beans

import java.util.Calendar

data class VideoRecordHourGroup<T>(
    val hourCalendar: Calendar,
    var data: List<T>,
)
