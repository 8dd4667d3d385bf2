/*
 * Sends a read-mark request for one message, wrapping its id in a one-item list.
 */
package com.galtedex.play2.ui.message

import com.galtedex.play2.bean.res.MessageBean

internal suspend fun markMessageRead(fragment: MessageFragment, messageBean: MessageBean) {
    fragment.mViewModel.setReadMessage(arrayListOf(messageBean.messageId))
}
