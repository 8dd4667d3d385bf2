/*
 * Handles the set-read response by always dismissing loading first. On a successful call with
 * refresh set, it emits a list refresh, shows a toast and emits a badge event.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.smbplayandroid.bean.SetReadMessageResp
import kotlinx.coroutines.flow.FlowCollector

class SetReadMessageCollector(private val viewModel:MessageViewModel,private val refresh:Boolean,private val messages: List<String>):FlowCollector<SetReadMessageResp?> {
    override suspend fun emit(value: SetReadMessageResp?) {
        viewModel.dismissLoading()
        if(value == null) return
        if (!value.success || !refresh) {
            return
        }
        viewModel.mRefreshList.emit(true)
        viewModel.toast("清除未读成功！")
        // An empty id list emits true on mResetBadge, and any other list emits false.
        if (messages.size == 0) {
            viewModel.mResetBadge.emit(true)
        } else {
            viewModel.mResetBadge.emit(false)
        }
    }
}
