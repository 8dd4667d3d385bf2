/*
 * Turns each answer response into a screen action. On success it starts talk and records that the
 * call was answered. On failure it either ends the call or shows a toast.
 */
package com.galtedex.player.ui.call

import com.android.dhsdk.play.common.logger.DHPlayerLog
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallAnswerResp
import com.galtedex.player.R
import kotlinx.coroutines.flow.FlowCollector

class AnswerResultCollector(private val viewModel: CallingAnswerViewModel):FlowCollector<DoorbellCallAnswerResp>{
    override suspend fun emit(it: DoorbellCallAnswerResp){
        if (it.success) {
            // TALK is emitted before alreadyAnswer is set, so a collector that reacts to TALK may
            // still see the flag as false.
            viewModel._action.emit(CallingAction.TALK)
            viewModel.alreadyAnswer = true
            DHPlayerLog.info(
                "406176",
                "CallingAnswerViewModel === answer === 开始对讲"
            )
        } else {
            val doorbellError = it.code
            // Known doorbell error codes end the call; anything else only shows a toast
            val finishCall = when(doorbellError){
                "PE100216", "PE100443", "DM0002", "DM0003", "DM0004", "DV1069", "DV1070" -> true
                else -> false}

            // For example, code "DM0003" ends the call, while an unlisted code only emits a TOAST
            // with answer_fail.
            if (finishCall) {
                DHPlayerLog.info(
                    "406176",
                    "CallingAnswerViewModel === answer === 开始对讲失败，错误码见代码，DoorbellError=$doorbellError"
                )
                viewModel._action.emit(CallingAction.FINISH())
            } else {
                viewModel._action.emit(CallingAction.TOAST(R.string.answer_fail))
            }
        }

    }
}
