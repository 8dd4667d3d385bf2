/*
 * Deletes the messages in msgIdList by building a DeleteMessageParam, showing loading only when
 * refresh is set, then running the delete flow with errors sent to deleteMessageErrorHandler and
 * results to DeleteMessageCollector.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.tabmessage.bean.DeleteMessageParam
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class DeleteMessageBlock(
    private val refresh: Boolean,
    private val model: MessageViewModel,
    private val msgIdList: List<String>
) {
    public suspend fun invoke() {
        val param = DeleteMessageParam()
        param.msgTypes = mutableListOf<String>().apply {
            add("1")
        }
        param.messageIds = msgIdList
        if (refresh) {
            model.showLoading()
        }
        // The flow is cold, so the request only runs when collect is called on the next line.
        val deleteFlow = flow(deleteMessageFlow(param))
        deleteFlow.catch(deleteMessageErrorHandler(model)).collect(DeleteMessageCollector(model, refresh))
    }
}
