/*
 * Marks one message read through the view model; a null bean or id sends an empty id.
 */
package com.galtedex.play2.ui.message

import com.galtedex.play2.bean.res.MessageBean

suspend fun MessageFragment.setReadMessageRequest(bean: MessageBean?) {
    mViewModel.setReadMessage(arrayListOf(bean?.messageId ?: ""))
}
