/*
 * Builds a cold flow that, when collected, sends one handle-message request through the adapter
 * and emits its response.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.smbplayandroid.bean.HandleMessageResp
import com.ralrevel.message.projson.YLMessageAdapterImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MessageViewModel.handleMessageFlow(
    msgId: String,
    content: String,
    status: String,
): Flow<HandleMessageResp?> {
    return flow {
        // A missing adapter instance yields a null emission.
        val resp = YLMessageAdapterImpl.get()?.handleMessage(msgId, content, status)
        emit(resp)
    }

}
