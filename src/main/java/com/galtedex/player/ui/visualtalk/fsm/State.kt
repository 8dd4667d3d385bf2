/*
 * Contract for states: transition returns null to stay in the current state.
 */
package com.galtedex.player.ui.visualtalk.fsm

interface State {
    /**
     * 处理下一个状态
     */
    fun transition(event: Event): State?

    /**
     * 进入该状态时执行
     */
    fun action(params: Params?)
}
