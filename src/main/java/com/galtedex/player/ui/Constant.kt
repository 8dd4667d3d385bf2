package com.galtedex.player.ui

/**
 * Values shared by the play screen controls: rocker feedback timing, the playback window in seconds,
 * record status and download progress bounds, and the stream kinds of a playback item.
 */
object Constant {
    /** 横向摇杆快进快退的反馈间隔起点(ms) */
    const val FEED_BACK_INTERVAL = 0L
    /** 两次摇杆快进快退之间的最短间隔(ms) */
    const val FEED_BACK_DALAY = 500L
    /** 每次快进快退的秒数 */
    const val PLAY_BACK_SPEED_VALUE = 10L

    const val RECORD_STATUS_STOP = 0
    const val RECORD_STATUS_START = 1

    const val PERCENT_MIN = 0
    const val PERCENT_MAX = 100

    const val SHOW_MAIN_STREAM = 0
    const val SHOW_SUB_STREAM = 1
    const val SHOW_BIN_STREAM = 2

    /** 当前回放片段的起止时间(秒) */
    var displayPlayBackTime = 0L
    var displayForwardBtnEndTime = 0L

    /** 当前回放倍速 */
    var displaySpeedSize = 1.0
    var displayTimeSize = 1
}
