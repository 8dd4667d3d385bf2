/*
 * Popup action that selects the bean's message id only when isAutoRecordTab is false rather than
 * null, then always runs handleMessageSyncParam.
 */
package com.galtedex.play2.ui.message

import com.galtedex.play2.bean.res.MessageBean

class MessageFragmentRecordPlayAction(
    private val isAutoRecordTab: Boolean?,
    private val fragment: MessageFragment,
    private val bean: MessageBean?
) : () -> Unit {
    override fun invoke() {
        if (isAutoRecordTab == false) {
            fragment.mReq.selectedMsgId = bean?.messageId
        }
        fragment.apply { handleMessageSyncParam() }
    }
}
