/*
 * Terminal state: entering it hands the event params to visualTalkFinish, and because transition
 * always returns null, no later event leaves it or runs the action again.
 */
package com.galtedex.player.ui.visualtalk.fsm

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.visualtalk.IVisualTalkRepository

/**
 * 最终结束状态，这里会触发关闭页面的逻辑
 */
class FinalState(private val machine: IMachine, private val visualTalkRepository: IVisualTalkRepository) : State {
    override fun action(params: Params?) {
        DHTraceLogger.debug("406176", "FinalState === transition === 关闭页面")
        visualTalkRepository.visualTalkFinish(params)
    }

    override fun transition(event: Event): State? {
        return null
    }
}
