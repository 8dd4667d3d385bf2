/*
 * Asks the shared player adapter to answer the call for the view model's device, channel and call
 * ids, and returns the adapter's boolean.
 */
package com.galtedex.player.ui.visualtalk

import com.galtedex.player.projson.YLPlayerAdapterImpl

internal suspend fun requestVisualTalkAccept(viewModel: VisualTalkViewModel): Boolean {
    val yLPlayerAdapter = YLPlayerAdapterImpl.get()
    // Null ids are passed as empty strings.
    val deviceId = viewModel.deviceId ?: ""
    val channelId = viewModel.channelId ?: ""
    val callId = viewModel.callId ?: ""
    return yLPlayerAdapter.visualTalkAnswer(deviceId, channelId, callId)
}
