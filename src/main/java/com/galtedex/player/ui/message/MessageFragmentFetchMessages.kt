/*
 * Loads page mSelectPage of messages for mReq through the view model.
 */
package com.galtedex.player.ui.message

import com.galtedex.player.bean.res.MessageBean

internal suspend fun MessageFragment.fetchMessages(): List<MessageBean> {
    return mViewModel.getMessageList(mReq, mSelectPage)
}
