/*
 * Converts a list of recorded segments into the TimeLineBean the timeline draws. Each segment with
 * a positive duration becomes a RecordFileInfo row and a ClipRect span, both measured in seconds
 * from that segment's startDate. Rows are grouped by a handleDate taken from the start time's
 * text. A header row, with start and end of -1 and the flag set to true, is inserted whenever
 * handleDate changes, so equal values that are not adjacent get separate headers. Helpers turn
 * NetTime into epoch milliseconds and durations into minute'second text.
 */
@file:JvmName("RecordInfoCompatKt")

package com.galtedex.core.ui.timebar

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Uses the Date field constructor: the year minus 1900, a zero-based month, read in the default
 * time zone.
 */
fun NetTime.toTime(): Long =
    Date(
        dwYear.toInt() - 1900,
        dwMonth.toInt() - 1,
        dwDay.toInt(),
        dwHour.toInt(),
        dwMinute.toInt(),
        dwSecond.toInt()
    ).time

fun List<RecordInfoCompat>.convertTimeLineBean(): TimeLineBean {
    // 转化成时间轴需要的数据类型
    val recordFileInfoList = ArrayList<RecordFileInfo>()
    val clipList: ArrayList<ClipRect> = ArrayList()
    val srcRecordFileInfoList: MutableList<RecordFileInfo> = ArrayList()

    if (isNotEmpty()) {
        for (index in 0 until size) {
            val item = get(index)
            // The duration in ms comes from parsing both times' text. An unparsable time counts as
            // 0, and segments with zero or negative duration are dropped from both lists.
            val duration =
                changeTimeStrToStamp(item.endTime.toString()) -
                        changeTimeStrToStamp(item.startTime.toString())
            if (duration > 0) {
                val startTime = item.startTime.toTime()
                val endTime = item.endTime.toTime()
                // Whole seconds from startDate, truncated toward zero; e.g. a start 90,500 ms
                // after startDate gives 90.
                val start = ((startTime - item.startDate.time) / 1000)
                val end = ((endTime - item.startDate.time) / 1000)
                val recFile = RecordFileInfo(start, end, false)
                val itemHandle = item.startTime.toString()
                // Drops the first 11 characters, then keeps what precedes the first colon and
                // appends ":00"; e.g. a remainder of "08:15:30" yields "08:00".
                val handle =
                    itemHandle.substring(11, itemHandle.length)
                recFile.handleDate = handle.substring(0, handle.indexOf(":")) + ":00"
                recFile.thumbnail = item.thumbnail
                recFile.fileName = String(item.filename).substringBefore('\u0000')
                recFile.fileDuration = coverLongTimeToStr(duration)
                recFile.startTime = startTime
                recFile.endTime = endTime

                srcRecordFileInfoList.add(recFile)
                val cr = ClipRect(start, end)
                // Only the non-normal type is copied; other clips keep ClipRect's default type.
                if (item.videoType == ALL_VIDEO_NOT_NORMAL) {
                    cr.videoType = ALL_VIDEO_NOT_NORMAL
                }
                clipList.add(cr)
            }
        }
        // Seeds the first header from the first row, so that row matches in the loop below instead
        // of getting a second header.
        var currentHandleDate: String? = null
        if (srcRecordFileInfoList.size > 0) {
            val recFile: RecordFileInfo =
                srcRecordFileInfoList.get(0)

            currentHandleDate = recFile.handleDate
            val recordFileInfo = RecordFileInfo(-1, -1, true)
            recordFileInfo.handleDate = currentHandleDate
            recordFileInfoList.add(recordFileInfo)
        }
        // Rows with the current handleDate are appended directly; a change inserts a new header
        // before the row.
        for (i in srcRecordFileInfoList.indices) {
            if (srcRecordFileInfoList[i].handleDate == currentHandleDate) {
                recordFileInfoList.add(srcRecordFileInfoList[i])
            } else {
                currentHandleDate = srcRecordFileInfoList[i].handleDate
                val recordFileInfo = RecordFileInfo(-1, -1, true)
                recordFileInfo.handleDate = currentHandleDate
                recordFileInfoList.add(recordFileInfo)
                recordFileInfoList.add(srcRecordFileInfoList[i])
            }
        }
    }

    // Empty input, or input where every duration is non-positive, yields empty lists.
    return TimeLineBean(recordFileInfoList, clipList)
}

const val UNKNOWN_VIDEO_TYPE = -1
/**
 * Default videoType of RecordInfoCompat.
 */
const val ALL_VIDEO_NORMAL = 101
const val ALL_VIDEO_NOT_NORMAL =
    102//所有录像文件类型都不属于正常录像类型
/**
 * 把持续毫秒数转成 分钟'秒 格式，如 13'45"
 */
fun coverLongTimeToStr(time: Long): String {
    // Hours fold into minutes and seconds are not zero-padded; e.g. 3,725,000 ms gives hour 1,
    // remainder 125,000, min 2, sec 5, so the result is 62'5".
    val hour = time / 3600000
    val min_sex = time - hour * 3600 * 1000
    val min = min_sex / 60000
    val sec = (min_sex - min * 60 * 1000) / 1000
    return "" + (hour * 60 + min) + "'" + sec + "\""
}

/**
 * Builds a new formatter per call, using the default locale and time zone; on a parse failure it
 * prints the stack trace and returns 0.
 */
private fun changeTimeStrToStamp(time: String): Long {
    val sdf =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    var date: Date? = null
    try {
        date = sdf.parse(time)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return if (date != null) {
        (date.time)
    } else {
        0L
    }
}
