package com.galtedex.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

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

    /**
     * Seconds since the epoch of a "yyyy-MM-dd HH:mm:ss" date string (record begin/end times).
     */
    @JvmStatic
    fun getTimeStampInt(date: String?): Int = (getTimeStampLong(date) / 1000).toInt()

    /**
     * Milliseconds since the epoch of a "yyyy-MM-dd HH:mm:ss" date string; 0 when it cannot be read.
     */
    @JvmStatic
    fun getTimeStampLong(date: String?): Long =
        date?.let { runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(it)?.time }.getOrNull() } ?: 0L

    /**
     * A cloud record's local date string as the seconds value playback positions use.
     */
    @JvmStatic
    fun getLongTimeWithDateString(date: String?): Int = getTimeStampInt(date)

    /**
     * The last moment (23:59:59) of the day of calendar, as a new calendar.
     */
    @JvmStatic
    fun getEndTimeByDay(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * A duration in milliseconds as hours:minutes:seconds, e.g. 65000 gives 00:01:05.
     */
    @JvmStatic
    fun getDateHMSGMT(time: Long): String =
        SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(time))
}
