package com.ralrevel.bean

/**
 * 多窗口播放模式
 */
object MultiPlayMode {
    /**
     * 同步播放
     */
    val syncPlay = "0"

    /**
     * 轮询播放
     */
    val roatePlay = "1"

    /**
     * 固定播放
     */
    val fixPlay = "2"
}
