/*
 * Loads the message list for the fragment's current request and selected page.
 */
package com.galtedex.play2.ui.message

import com.galtedex.play2.bean.res.MessageBean

internal suspend fun fetchMessageList(fragment: MessageFragment): List<MessageBean> =
    fragment.mViewModel.getMessageList(fragment.mReq, fragment.mSelectPage)
