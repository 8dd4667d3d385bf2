/*
 * Passes each PushMsgInfo from the flow unchanged to the video model's handlePushMsg.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PushMsgInfo

import kotlinx.coroutines.flow.FlowCollector

internal class PushMsgInfoCollector(
    private val fragment: VideoPlayFragment
):FlowCollector<PushMsgInfo> {

    override suspend fun emit(value: PushMsgInfo) {
        fragment.mVideoPlayFragmentModel.handlePushMsg(value)
    }
}
