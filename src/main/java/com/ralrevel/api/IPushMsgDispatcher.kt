/*
 * Contract for handing each PushMsgInfo to an implementation for dispatch.
 */
package com.ralrevel.api

import com.ralrevel.bean.play.PushMsgInfo

interface IPushMsgDispatcher {

    fun dispatchPushMsg(info: PushMsgInfo)

}
