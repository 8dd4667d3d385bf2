/*
 * Adapts the push-message flow to the fragment by passing each emitted message, unchanged, to the
 * fragment's play model.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PushMsgInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听推送过来的消息
 */
class PushMsgInfoCollector(private val fragment: DoorPlayFragment) : FlowCollector<PushMsgInfo> {
    override suspend fun emit(value: PushMsgInfo) {
        fragment.mVideoPlayFragmentModel.handlePushMsg(value)
    }
}
