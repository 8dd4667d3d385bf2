package com.ralrevel.constant

/**
 * Values are strings; compare them with equals, not numerically.
 */
object BtnPlayStatus {
    var play = "1" //播放状态
    var stop = "0" //停止
    var pause = "2" //暂停
}
