/*
 * Closes a landscape popup chosen by the emitted string. The Message and Record names pass
 * different first flags to handleLandscapePopWithShow, and both pass false as the second flag.
 */
package com.galtedex.player.ui

import com.ralrevel.constant.MessageType
import kotlinx.coroutines.flow.FlowCollector

class HidePopCollector(private val fragment: VideoPlayFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        with(fragment) {
            // In portrait, and for any other string, nothing happens.
            if (bLandscape) {
                when (value) {
                    MessageType.Message.name -> { // 隐藏报警消息弹框
                        handleLandscapePopWithShow(true, false)
                    }
                    MessageType.Record.name -> { // 隐藏录像回放弹框
                        handleLandscapePopWithShow(false, false)
                    }
                }
            }
        }
    }
}
