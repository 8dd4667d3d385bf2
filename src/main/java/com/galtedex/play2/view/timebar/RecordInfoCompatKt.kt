/*
 * Converts recording metadata into a TimeLineBean. Each record with a positive duration becomes
 * both a RecordFileInfo for lists and a ClipRect for the time bar, with both placed in seconds
 * from the record's startDate. Durations come from parsing the NetTime strings, and absolute times
 * come from the NetTime fields.
 */
@file:JvmName("RecordInfoCompatKt")

package com.galtedex.play2.view.timebar

import com.galtedex.core.ui.timebar.ClipRect
import android.annotation.SuppressLint
import com.galtedex.core.ui.timebar.NetTime

import com.melrarix.dhtracelogger.DHTraceLogger

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The only video type the conversion checks is ALL_VIDEO_NOT_NORMAL. Any other value leaves the
 * ClipRect's own default in place.
 */
const val ALL_VIDEO_NORMAL = 101 //所有录像 —— 普通
const val ALL_VIDEO_NOT_NORMAL = 102 //所有录像 —— 事件
const val UNKNOWN_VIDEO_TYPE = -1 //未知的录像类型

/**
 * Uses the Date field constructor, which counts years from 1900 and months from 0. The result is
 * epoch milliseconds in the default time zone.
 */
fun NetTime.toTime() =
    Date(
        dwYear.toInt() - 1900,
        dwMonth.toInt() - 1,
        dwDay.toInt(),
        dwHour.toInt(),
        dwMinute.toInt(),
        dwSecond.toInt()
    ).time

fun List<RecordInfoCompat>.convertTimeLineBean(): TimeLineBean {
    val tempList: ArrayList<RecordFileInfo> = ArrayList()
    val clipRectList: ArrayList<ClipRect> = ArrayList()
    if (this.isNotEmpty()) {
        for (item in this) {
            val fileDuration = coverLongTimeToStr(changeTimeStrToStamp(item.endTime.toString()) - changeTimeStrToStamp(item.startTime.toString()))
            val fileDuration2 = changeTimeStrToStamp(item.endTime.toString()) - changeTimeStrToStamp(item.startTime.toString())
            // Records whose parsed end is not after their start are skipped, including
            // single-frame files and unparsable times, since both parses give 0.
            if (fileDuration2 > 0) { //过滤一帧，保存列表里头
                val startTime = item.startTime.toTime()
                val endTime = item.endTime.toTime()
                // Offsets relative to startDate can be negative or go past one day if the record
                // lies outside that day.
                val startTimeSecond: Long = (startTime - item.startDate.time) / 1000
                val endTimeSecond: Long = (endTime - item.startDate.time) / 1000
                val recordInfo = RecordFileInfo(startTimeSecond, endTimeSecond, false, item.isEvent)
                // Takes the text from index 11 up to the first colon, which is the hour when the
                // string follows the parse pattern, so a time of 08:15:30 gives "08:00". The call
                // throws if the string is shorter or has no colon after index 11.
                val handDate = item.startTime.toString().substring(11, item.startTime.toString().length)
                val handDate2 = handDate.substring(0, handDate.indexOf(":", 0))
                recordInfo.handleDate = "$handDate2:00"
                recordInfo.thumbnail = item.thumbnail
                // The fixed 128-char buffer is cut at the first NUL, so trailing padding never
                // reaches the name.
                recordInfo.fileName = String(item.filename).substringBefore('\u0000')
                recordInfo.fileDuration = fileDuration
                recordInfo.startTime = startTime
                recordInfo.endTime = endTime
                tempList.add(recordInfo)

                val clipRect = ClipRect(startTimeSecond, endTimeSecond)
                clipRect.event = item.isEvent
                clipRect.showColor = item.showColor
                if (item.videoType == ALL_VIDEO_NOT_NORMAL) {
                    clipRect.videoType = ALL_VIDEO_NOT_NORMAL
                }
                clipRectList.add(clipRect)
            }
        }
        DHTraceLogger.debug("GalteDexTimeLineTag", "tempList=" + tempList.size)
        DHTraceLogger.debug("GalteDexTimeLineTag", "clipRectList=" + clipRectList.size)
    }
    return TimeLineBean(tempList, clipRectList)
}

/**
 * 时间戳转分钟+秒数
 */
fun coverLongTimeToStr(time: Long): String {
    val HOUR_MILI = (60 * 60 * 1000.toLong())
    val MINUTE_MILI = (60 * 1000.toLong())
    val SECOND_MILI = 1000.toLong()
    val hour = time / HOUR_MILI
    val hourL: Long = time - hour * HOUR_MILI
    var minute: Long = hourL / MINUTE_MILI
    val minuteL = hourL - minute * MINUTE_MILI
    val second = minuteL / SECOND_MILI
    minute += hour * 60
    return "$minute" + "'" + "$second" + "\""
}

/**
 * 时间转时间戳
 */
@SuppressLint("SimpleDateFormat")
private fun changeTimeStrToStamp(time: String): Long {
    // A new formatter is made on each call, in the default zone, matching the NetTime text to the
    // second.
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    var date: Date? = null
    try {
        date = format.parse(time)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return date?.time ?: 0
}
