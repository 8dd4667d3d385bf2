/*
 * Runs the set-read request by building the parameter from the ids, then wiring the source, error
 * handler and collector into one flow and collecting it.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.smbplayandroid.bean.SetReadMessageParam
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SetReadMessageTask(private val refresh:Boolean,private val viewModel:MessageViewModel,private val messages: List<String>) {
    suspend fun run(){
        // Loading is shown only on refresh, but the collector dismisses it on every emitted value.
        if (refresh) {
            viewModel.showLoading()
        }
        val req = SetReadMessageParam()
        req.messageIds = messages
        val list: MutableList<String?> = ArrayList()
        list.add("1")
        req.msgTypes = list
        flow {
            SetReadMessageSource(req).collectTo(this)
        }
            .catch {
                SetReadMessageErrorHandler(viewModel).handle(this, it)
            }
            .collect(SetReadMessageCollector(viewModel, refresh,messages))
    }
}
