package com.ralrevel.constant

/**
 * Values match PTZPeration exactly, so any change must be made in both objects.
 */
object PZPOperation {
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
     * Held as a string; 300000 ms equals 5 minutes.
     */
    const val LONG_PRESS = "300000" //长按超时时间(ms)

    const val CLICK = "400" //单击事件时间(ms)

}
