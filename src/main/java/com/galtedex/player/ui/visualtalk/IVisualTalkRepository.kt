/*
 * Declares the stages of a visual talk session: start video, invite, pending, talking, and finish
 * with optional Params.
 */
package com.galtedex.player.ui.visualtalk

import com.galtedex.player.ui.visualtalk.fsm.Params

interface IVisualTalkRepository {

    fun visualTalkStartPlayVideo()

    /**
     * 邀请对讲
     */
    fun visualTalkInvite()

    /**
     * 对讲挂起
     */
    fun visualTalkPending()

    /**
     * 对讲中
     */
    fun visualTalkTalking()

    /**
     * 结束对讲
     */
    fun visualTalkFinish(msg: Params? = null)
}
