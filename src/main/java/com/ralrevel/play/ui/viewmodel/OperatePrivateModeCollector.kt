/*
 * Handles the string result of a private-mode request. Only the exact value "true" counts as
 * success: it records the new state for the device channel and shows a success tip. Any other
 * string shows a failure tip.
 */
package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base2.util.toInt
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class OperatePrivateModeCollector(
    private val model: MultiWindowPreviewViewModel,
    private val devicePlayEntity: DevicePlayEntity,
    private val openPrivateMode: Boolean
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value == "true") {
            // A missing device id is passed as an empty string and a missing channel id as 0.
            model.updatePrivateMode(
                devicePlayEntity.deviceId ?: "",
                (devicePlayEntity.channelId ?: 0).toInt(),
                openPrivateMode
            )
            // Tips run in their own coroutines on viewModelScope, so emit returns without waiting
            // for them.
            model.viewModelScope.launch {
                PrivateModeSuccessTipAction(model, openPrivateMode)()
            }
        } else {
            model.viewModelScope.launch {
                PrivateModeFailTipAction(model)()
            }
        }
    }
}
