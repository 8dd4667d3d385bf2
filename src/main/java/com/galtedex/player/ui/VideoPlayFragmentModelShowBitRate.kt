package com.galtedex.player.ui

import kotlinx.coroutines.delay

/**
 * 延迟 delayTime 毫秒后执行回调以展示码流
 */
suspend fun showBitRate(delayTime: Long, callback: (() -> Unit)) {
    // Cancelling the coroutine during the wait skips the callback.
    delay(delayTime)
    callback()
}
