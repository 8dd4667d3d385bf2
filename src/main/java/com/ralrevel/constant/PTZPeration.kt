package com.ralrevel.constant

/**
 * Commands are strings "0" to "10" and match PZPOperation value for value, so the two objects can
 * be used interchangeably.
 */
object PTZPeration {

    /** 云台控制 */
    const val UP = "0"//上

    const val DOWN = "1"//下

    const val LEFT = "2"//左

    const val RIGHT = "3"//右

    const val LEFT_UP = "4"//左上

    const val LEFT_DOWN = "5"//左下

    const val RIGHT_UP = "6"//右上

    const val RIGHT_DOWN = "7"//右下

    const val AMPLIFY = "8"//放大

    const val REDUCE = "9"//缩小

    const val STOP = "10"//停止

    /**
     * LONG_PRESS is 300000 ms, five minutes, and CLICK is 400 ms; both are strings and must be
     * parsed before use as durations.
     */
    const val LONG_PRESS = "300000" //长按超时时间(ms)

    const val CLICK = "400" //单击事件时间(ms)


}
