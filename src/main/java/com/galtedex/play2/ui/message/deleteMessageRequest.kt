/*
 * Deletes one message through the view model; a null bean or id sends an empty id.
 */
package com.galtedex.play2.ui.message

import com.galtedex.play2.bean.res.MessageBean

suspend fun MessageFragment.deleteMessageRequest(bean: MessageBean?) {
    mViewModel.deleteMessage(arrayListOf(bean?.messageId ?: ""))
}
