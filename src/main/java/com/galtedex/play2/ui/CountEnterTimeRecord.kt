/*
 * Suspend extension that starts the activity's enter-time count.
 */
package com.galtedex.play2.ui

/**
 * 以默认参数调用 [countStartEnterTimeRecord] 开始计时。
 */
internal suspend fun VideoMainActivity.`startCountEnterTimeRecord`() {
    countStartEnterTimeRecord()
}
