/*
 * Date and Calendar helpers for comparing days, formatting, and parsing the dashed "yyyy-MM-dd
 * HH:mm:ss" form or the compact SMB_REQUEST_FORMAT form. Parsing goes through
 * getDateFromyyyyMMddHHmmss and formatting through Date.formatToyyyyMMddhhmmss. UTC/local
 * conversions shift the instant by the zone's raw offset. The Calendar helpers edit a clone and
 * return it, so the receiver is left unchanged.
 */
package com.chad.library.adapter.base2.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun Date.toCalendar(): Calendar {
  val calendar = Calendar.getInstance()
  calendar.time = this
  return calendar
}

fun Calendar.clearHmsm(
  setHour: Boolean = true,
  setMinute: Boolean = true,
  setSecond: Boolean = true,
  setMills: Boolean = true,
): Calendar {
  val cloneCalendar = this.clone() as Calendar
  if (setHour) {
    cloneCalendar.set(Calendar.HOUR_OF_DAY, 0)
  }
  if (setMinute) {
    cloneCalendar.set(Calendar.MINUTE, 0)
  }
  if (setSecond) {
    cloneCalendar.set(Calendar.SECOND, 0)
  }
  if (setMills) {
    cloneCalendar.set(Calendar.MILLISECOND, 0)
  }
  return cloneCalendar
}

fun Calendar.compareIgnoreHmsm(calendar: Calendar?): Int {
  if (calendar == null) {
    // A null argument counts as earlier, so any calendar compares greater than null.
    return 1
  }
  // Both sides are cut to midnight, so two times on the same day, such as 23:59 and 00:01, compare
  // as 0.
  return this.clearHmsm().compareTo(calendar.clearHmsm())
}

fun Date.formatToyyyyMMddhhmmss(): String {
  val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
  return df.format(this.time)
}

fun Date.formatRecordDownloadFileName(): String {
  val df = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss")
  return df.format(this.time)
}

fun Calendar.formatToyyyyMMddhhmmss(): String {
  return this.time.formatToyyyyMMddhhmmss()
}


fun String.getCalendarFromyyyyMMddhhmmss(): Calendar {
  val calendar = Calendar.getInstance()
  calendar.time = this.getDateFromyyyyMMddHHmmss()
  return calendar
}

fun String.getDateFromyyyyMMddHHmmss(): Date {
  // A 'T' selects the compact form, and anything else is parsed as the dashed form; parse throws
  // ParseException when the text does not match.
  return if (this.contains("T")) {
    SimpleDateFormat(SMB_REQUEST_FORMAT).parse(this)
  } else {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this)
  }
}

fun Date.transformUTCDateToLocalDate(): Date {
  return this.toCalendar().transformUTCCalendarToLocalCalendar().time
}

fun Calendar.transformUTCCalendarToLocalCalendar(): Calendar {
  val result = this.clone() as? Calendar ?: return this
  // ZONE_OFFSET is the zone's raw offset in ms; for UTC+8 it is 28,800,000, so 00:00 becomes
  // 08:00.
  result.add(Calendar.MILLISECOND, result.get(Calendar.ZONE_OFFSET))
  return result
}

fun String.transformUTCToLocalTime(): String {
  return this.getDateFromyyyyMMddHHmmss().transformUTCDateToLocalDate().formatToyyyyMMddhhmmss()
}

fun Date.transformLocalDateToUTCDate(): Date {
  return this.toCalendar().transformLocalCalendarToUTCCalendar().time
}

fun Calendar.transformLocalCalendarToUTCCalendar(): Calendar {
  val result = this.clone() as? Calendar ?: return this
  // Subtracting the same offset undoes transformUTCCalendarToLocalCalendar.
  result.add(Calendar.MILLISECOND, -result.get(Calendar.ZONE_OFFSET))
  return result
}

fun String.transformLocalTimeToUTC(): String {
  return this.getDateFromyyyyMMddHHmmss().transformLocalDateToUTCDate().formatToyyyyMMddhhmmss()
}

fun Long.transformUTCToLocalTimeMills(): Long {
  val localTime = Calendar.getInstance()
  // Uses the device's default zone offset, since the Long carries no zone.
  val offset = localTime.get(Calendar.ZONE_OFFSET)
  return this + offset
}

fun Long.transformLocalTimeMillsToUTCMills(): Long {
  val localTime = Calendar.getInstance()
  val offset = localTime.get(Calendar.ZONE_OFFSET)
  return this - offset
}

fun String.getDateFromyyyyTMMddHHmmss(): Date {
  // Removing the T leaves 14 digits, read as year 0-4, month 4-6, day 6-8, then hour, minute and
  // second; a shorter string makes substring throw.
  val sanitized = this.replace(Regex("T"), "")
  val year = sanitized.substring(0, 4)
  val month = sanitized.substring(4, 6)
  val day = sanitized.substring(6, 8)
  val hour = sanitized.substring(8, 10)
  val minute = sanitized.substring(10, 12)
  val second = sanitized.substring(12, 14)
  val timeString = "${year}-${month}-${day} ${hour}:${minute}:${second}"
  return timeString.getDateFromyyyyMMddHHmmss()
}

fun Calendar.getCurrentDayEndTime(): Calendar {
  return clone().apply {
    this as Calendar
    this[Calendar.HOUR_OF_DAY] = 23
    this[Calendar.MINUTE] = 59
    this[Calendar.SECOND] = 59
  } as Calendar
}

fun Calendar.cloneAndSetHourBegin(hour: Int): Calendar {
  return this.clone().apply {
    this as Calendar
    // The hour is HOUR_OF_DAY, 0-23; a lenient Calendar rolls a value like 24 into the next day.
    this[Calendar.HOUR_OF_DAY] = hour
    this[Calendar.MINUTE] = 0
    this[Calendar.SECOND] = 0
    this[Calendar.MILLISECOND] = 0
  } as Calendar
}

fun Calendar.cloneAndSetHourEnd(hour: Int): Calendar {
  return this.clone().apply {
    this as Calendar
    this[Calendar.HOUR_OF_DAY] = hour
    this[Calendar.MINUTE] = 59
    this[Calendar.SECOND] = 59
    // For hour 14 the result is 14:59:59.000, the last whole second of that hour.
    this[Calendar.MILLISECOND] = 0
  } as Calendar
}

/**
 * The quoted T is a literal letter between date and time, which is the marker
 * getDateFromyyyyMMddHHmmss checks for.
 */
const val SMB_REQUEST_FORMAT = "yyyyMMdd'T'HHmmss"
