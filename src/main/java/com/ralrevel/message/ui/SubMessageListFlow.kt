/*
 * Wraps one alarm-message list request through the adapter singleton in a cold flow that emits its
 * single response.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.tabmessage.bean.GetAlarmMessageListParam
import com.talberel.autonet.tabmessage.bean.GetAlarmMessageListResp
import com.ralrevel.message.projson.YLMessageAdapterImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MessageViewModel.subMessageListFlow(req: GetAlarmMessageListParam): Flow<GetAlarmMessageListResp?> {
    return flow {
        // Emits null if the adapter instance is absent.
        val resp = YLMessageAdapterImpl.get()?.getAlarmMsgList(req)
        emit(resp)
    }
}
