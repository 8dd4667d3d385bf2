package com.galtedex.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time formatting for lists and details (timestamps in milliseconds).
 */
object TimeDataHelper {

    /**
     * Full date and time, e.g. 2024-05-01 08:30:00.
     */
    @JvmStatic
    fun getDateEN(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date(time))

    /**
     * Time of day only, e.g. 08:30:00: a day's event list shows the date once, in its header.
     */
    @JvmStatic
    fun getTime(time: Long): String = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(Date(time))
}
