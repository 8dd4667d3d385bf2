/*
 * Carries a selected date, start and end times and a calendar position.
 */
package com.ralrevel.bean

import java.io.Serializable
import java.util.Date

/**
 * Both times default to OneDayTimeBean(-1, -1, -1), and only the end time may be null.
 */
data class EventSettingTimeBean(
    val selectDate: Date = Date(),
    val eventSetStartTime: OneDayTimeBean = OneDayTimeBean(
        -1, -1, -1
    ),
    val eventSetEndTime: OneDayTimeBean? = OneDayTimeBean(
        -1, -1, -1
    ),
    val selectCalendarPosition: Int = 6,
    // 当前播放的消息id
    var currentPlayingMsgId: Long = 0L,
) : Serializable
