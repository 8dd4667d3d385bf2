package com.ralrevel.bean.play

import com.ralrevel.constant.DevicePlayerStatus

/**
 * 判断回放状态是否允许自动重试
 * 状态为播放失败或超时时返回true，否则返回false
 */
fun String?.allowAutoReplayOnPlayback(): Boolean {
    // A null status never allows an automatic retry.
    if(null == this) {
        return false
    }
    return when (this) {
        DevicePlayerStatus.PLAYER_FAILED.key,
        DevicePlayerStatus.PLAYER_TIME_OUT.key -> true
        else -> false
    }
}
