/*
 * Sets up one play window: enables digital zoom, calls renderPrivateData with 0, logs the audio
 * flag, and opens audio only when isVoice is true.
 */
package com.galtedex.player.humanoidui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean

internal fun DoorPlayFragmentMode.applyPlayWindowSettings(winIndex: Int, data: PlayInfoBean) {
    mPlayManager.setEZoomEnable(winIndex, true) // 数字缩放
    mPlayManager.renderPrivateData(winIndex, 0)
    DHTraceLogger.debug(
        "322865",
        "当前音频开关->${data.isVoice}下标->$winIndex"
    )
    if (data.isVoice) {
        mPlayManager.openAudio(winIndex)
    }
    // Speed 1.0 is skipped, so a value such as 2.0 reaches setPlaySpeed as 2.0f.
    if (!(playSpeed == 1.0)) {
        mPlayManager.setPlaySpeed(winIndex, playSpeed.toFloat())
    }
}
