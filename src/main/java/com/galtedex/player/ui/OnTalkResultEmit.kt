/*
 * When the talk status changes, pushes the current playInfoBean to both the call-state and
 * voice-button flows.
 */
package com.galtedex.player.ui

/**
 * 对讲状态改变
 * 状态改变时，会发射两个事件
 */
class OnTalkResultEmit(private val model: VideoPlayFragmentModel) {

    suspend fun execute() {
        //对讲状态改变
        model.mSipCallState.emit(model.playInfoBean)
        model.mBtnVoiceStatus.emit(model.playInfoBean)
    }
}
