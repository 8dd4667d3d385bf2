/*
 * Handles each recording-state update of a window: a toast only when recording starts, then the
 * function bar and the landscape menu both redraw from the same bean.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.R

import kotlinx.coroutines.flow.FlowCollector

internal class RecordingStatusCollector(
    private val fragment: VideoPlayFragment
) : FlowCollector<PlayInfoBean> {

    /**
     * 录屏状态：开始时提示，功能栏与横屏菜单的录像按钮随状态刷新。
     */
    override suspend fun emit(value: PlayInfoBean) {
        if (value.isRecording) {
            fragment.toast(fragment.getString(R.string.play_video_record_start))
        }
        fragment.initFunctionBarState(value)
        fragment.notifyHorizontal(value)
    }
}
