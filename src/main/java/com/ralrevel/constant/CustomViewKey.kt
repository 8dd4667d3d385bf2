package com.ralrevel.constant

object CustomViewKey {
    /**
     * 播放默认状态
     */
    const val PLAY_DEFALUT = "PLAY_DEFALUT"

    /**
     * 播放中
     */
    const val PLAYING = "PLAYING"

    /**
     * 移动状态
     */
    const val MOVE = "MOVE"

    /**
     * Key值错误状态
     */
    const val KEYERROR = "KEYERROR"
    //    无录像
    const val NORECORD = "NORECORD"
    //    设备离线
    const val OFFLINE = "OFFLINE"
    //    设备隐私
    const val PRIVACY = "PRIVACY"
    //    设备休眠
    const val SLEEP = "SLEEP"
    //    设备即将休眠
    const val WILLSLEEP = "WILLSLEEP"
    //    设备即将唤醒
    const val WILLWAKE = "WILLWAKE"
    //    设备播放结束
    const val PLAY_OVER = "PLAY_OVER"
    //    设备播放失败 或 超时
    const val FAIL_OR_TIMEOUT = "FAIL_OR_TIMEOUT"
    //    设备暂停
    const val PAUSED = "PAUSED"
    //    设备唤醒
    const val REWAKE = "REWAKE"
}
