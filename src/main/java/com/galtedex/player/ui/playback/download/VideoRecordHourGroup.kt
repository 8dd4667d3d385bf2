/*
 * Pairs an hour-truncated calendar with the items grouped under it.
 */
package com.galtedex.player.ui.playback.download

import java.util.Calendar

data class VideoRecordHourGroup<T>(
    val hourCalendar: Calendar,
    var data: List<T>
)
