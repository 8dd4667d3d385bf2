/*
 * Passes the message to the view model as a MsgHandleAction with code 3.
 */
package com.galtedex.play2.ui.message

import com.galtedex.play2.bean.res.MessageBean

internal suspend fun requestMsgRecordPlay(fragment: MessageFragment, bean: MessageBean) {
    fragment.mViewModel.msgHandleAction(MessageViewModel.MsgHandleAction(3, bean))
}
