/*
 * Extends the shared builder with time picker settings and builds a TimePicker from them. The
 * settings are a date type code, a year range, one or two starting calendars, confirm and week day
 * listeners, and a selected week array. Nothing here checks that these settings agree with each
 * other.
 */
package com.talberel.huadesign.picker.internal

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

class TimeBuilder(context: Context) : Builder(context) {

    companion object {
        /**
         * These are the codes accepted by dateType; the default dateType of -1 matches none of
         * them.
         */
        const val DATE_YMD = 0

        const val DATE_YM = 1

        const val TIME_HM = 2

        const val DATE_AND_TIME = 3

        const val DATE_STAR_END = 4
        const val TIME_STAR_END = 5
        const val TIME_START_END_WEEK = 6
    }

    /**
     * The annotation has source retention only: it marks parameters for readers and tools, and any
     * Int still compiles and is stored.
     */
    @MustBeDocumented
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
    )
    annotation class DateType

    /**
     * The default runs from 1970 to the year after the current one, read from the system clock in
     * the default time zone; for a current year Y it is (1970, Y + 1).
     */
    internal var yearRange: Pair<Int, Int> = Pair(
        1970,
        SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() + 1
    )
    internal var dateType: Int = -1
    internal var current: Calendar? = null
    internal var secondCurrent: Calendar? = null
    internal var onConfirmListener: OnTimeWheelConfirmListener? = null
    internal var onWeekDaySelectListener: OnWeekDaySelectListener? = null
    /**
     * Unlike the other fields this one is public and nullable; it is set through selectedWeek.
     */
    var selectDay: BooleanArray? = null

    fun dateType(@DateType type: Int): TimeBuilder {
        dateType = type
        return this
    }

    fun onConfirm(listener: OnTimeWheelConfirmListener): TimeBuilder {
        onConfirmListener = listener
        return this
    }


    fun onWeekDaySelect(listener: OnWeekDaySelectListener): TimeBuilder {
        onWeekDaySelectListener = listener
        return this
    }

    fun yearRange(range: Pair<Int, Int>): TimeBuilder {
        yearRange = range
        return this
    }

    /**
     * Stores a fresh Calendar in the default time zone, set to the given epoch milliseconds; until
     * this is called, current stays null.
     */
    fun current(timeStamp: Long): TimeBuilder {
        current = Calendar.getInstance()
        current!!.timeInMillis = timeStamp
        return this
    }

    fun secondCurrent(timeStamp: Long): TimeBuilder {
        secondCurrent = Calendar.getInstance()
        secondCurrent!!.timeInMillis = timeStamp
        return this
    }

    fun selectedWeek(selectWeek: BooleanArray?) :TimeBuilder{
        selectDay = selectWeek
        return this
    }


    override fun build(): TimePicker {
        return TimePicker(this)
    }

}
