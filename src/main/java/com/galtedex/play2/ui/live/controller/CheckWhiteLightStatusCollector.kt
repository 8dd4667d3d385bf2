/*
 * Emits each white light value it receives, unchanged, into the view model's mWhiteLightStatus
 * flow.
 */
package com.galtedex.play2.ui.live.controller

import kotlinx.coroutines.flow.FlowCollector

internal class CheckWhiteLightStatusCollector(
    private val controller: VideoMainDeviceStatusController
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        controller.videoPlayViewModel.mWhiteLightStatus.emit(value)
    }
}
