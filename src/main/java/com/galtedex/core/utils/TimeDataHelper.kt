package com.galtedex.core.utils

import com.chad.library.adapter.base2.util.clearHmsm
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Time formatting for lists and details (timestamps in milliseconds).
 */
object TimeDataHelper {

    /**
     * Milliseconds since the epoch of a "yyyy-MM-dd HH:mm:ss" time.
     */
    @JvmStatic
    fun getTimeStampLong(time: String?): Long = getTimeWithDateString(time).time

    /**
     * A cloud record's local "yyyy-MM-dd HH:mm:ss" time as the seconds value playback positions use.
     */
    @JvmStatic
    fun getLongTimeWithDateString(time: String?): Int = getTimeStampInt(time)

    /**
     * A duration in milliseconds as hours:minutes:seconds, e.g. 65000 gives 00:01:05.
     */
    @JvmStatic
    fun getDateHMSGMT(time: Long): String = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        .apply { timeZone = java.util.TimeZone.getTimeZone("GMT") }.format(Date(time))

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
     * Parses a "yyyy-MM-dd HH:mm:ss" time (record begin/end times); an absent time fails to parse.
     */
    @JvmStatic
    fun getTimeWithDateString(time: String?): Date =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time ?: "") ?: Date(0)

    /**
     * Seconds since the epoch of a "yyyy-MM-dd HH:mm:ss" time.
     */
    @JvmStatic
    fun getTimeStampInt(time: String?): Int = (getTimeWithDateString(time).time / 1000).toInt()

    /**
     * Start of the given day (00:00:00.000), as a new calendar.
     */
    @JvmStatic
    fun getStartTimeByDay(day: Calendar): Calendar = day.clearHmsm()

    /**
     * End of the given day (23:59:59.999), as a new calendar.
     */
    @JvmStatic
    fun getEndTimeByDay(day: Calendar): Calendar = (day.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as a date, or null when it cannot be parsed.
     */
    @JvmStatic
    fun getDate(time: String): Date? = runCatching { getTimeWithDateString(time) }.getOrNull()

    /**
     * Client local time in the SMB request form, e.g. 20240501T083000 (siren start/stop).
     */
    @JvmStatic
    fun getDate2SMB(time: Long): String = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ENGLISH).format(Date(time))

    /**
     * Today as "yyyy-MM-dd" (the date an upgrade tip was last dismissed).
     */
    @JvmStatic
    fun getDateNow(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())

    /**
     * A "yyyy-MM-dd" date (as written by getDateNow) in milliseconds.
     */
    @JvmStatic
    fun getTimeStampYMd(time: String): Long = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(time)!!.time

    /**
     * Now moved by the given number of days (negative goes back), e.g. -7 for a week ago.
     */
    @JvmStatic
    fun getOffsetTimeByDay(day: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, day) }
}
