/*
 * Flow body that sends the set-read request through the adapter and emits the result.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.smbplayandroid.bean.SetReadMessageParam
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageResp
import com.ralrevel.message.projson.YLMessageAdapterImpl
import kotlinx.coroutines.flow.FlowCollector

class SetReadMessageSource(private val req:SetReadMessageParam) {
    suspend fun collectTo(collector: FlowCollector<SetReadMessageResp?>) {
        val repoApi = YLMessageAdapterImpl.get()
        // When get() returns null, the call is skipped and null is emitted, which
        // SetReadMessageCollector ignores after dismissing loading.
        val result = repoApi?.setReadMessage(req)
        collector.emit(result)
    }
}
