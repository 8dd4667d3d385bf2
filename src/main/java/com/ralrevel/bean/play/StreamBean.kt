/*
 * A mutable holder for a device id, a channel id and bateMode, whose two values HIGH_BATE_MODE (0)
 * and LOW_BATE_MODE (1) name; bateMode defaults to 0.
 */
package com.ralrevel.bean.play

const val HIGH_BATE_MODE = 0
const val LOW_BATE_MODE = 1
class StreamBean {
    /**
     * 设备id
     */
    var deviceId = ""

    /**
     * 通道id
     */
    var channelId = ""

    /**
     * 1 低码率 0 高码率
     */
    var bateMode = 0
    override fun toString(): String {
        return "StreamBean(deviceId='$deviceId', channelId='$channelId', bateMode=$bateMode)"
    }

}
