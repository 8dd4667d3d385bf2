/*
 * Collects open-door responses and pushes an OPEN state carrying a toast into the view model.
 */
package com.galtedex.player.ui.call

import com.talberel.autonet.smbplayandroid.bean.OpenDoorResp
import kotlinx.coroutines.flow.FlowCollector

internal class CallingAnswerViewModelOpenCollector(private val viewModel: CallingAnswerViewModel) : FlowCollector<OpenDoorResp> {
    override suspend fun emit(value: OpenDoorResp) {
        // Failed responses emit nothing.
        if (value.success) {
            viewModel._uiState.emit(CallingUiState.OPEN("开门成功"))
        }
    }
}
