/*
 * Passes the message to the view model as a MsgHandleAction with code 1.
 */
package com.galtedex.play2.ui.message

import com.galtedex.play2.bean.res.MessageBean

internal suspend fun requestMsgDetail(fragment: MessageFragment, bean: MessageBean) {
    fragment.mViewModel.msgHandleAction(MessageViewModel.MsgHandleAction(1, bean))
}
