package com.ralrevel.message.ui

import com.talberel.autonet.tabmessage.bean.DeleteMessageResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the delete response. Dismisses the loading UI, then, if the response
 * is a success, shows a toast and triggers a list refresh.
 */
class DeleteMessageCollector(
    private val model: MessageViewModel,
    private val refresh: Boolean,
) : FlowCollector<DeleteMessageResp?> {
    /**
     * Loading is dismissed on every response, even null or failed ones. Only a successful delete
     * with refresh set shows a toast and asks the list to reload.
     */
    override suspend fun emit(value: DeleteMessageResp?) {
        val messageViewModel = model
        messageViewModel.dismissLoading()
        if (value != null) {
            if (!value.success || !refresh) {
                return
            } else {
                messageViewModel.toast("删除成功")
                messageViewModel.mRefreshList.emit(true)
            }
        }
    }
}
