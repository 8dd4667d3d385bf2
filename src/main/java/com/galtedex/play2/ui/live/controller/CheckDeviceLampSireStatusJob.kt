/*
 * Hands the lamp status request, the no-op completion and the stack-trace error callback to
 * launchCatchFlow. It then collects the returned flow with the lamp status collector, which
 * forwards successful responses to the controller's view model.
 */
package com.galtedex.play2.ui.live.controller

import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.CoroutineScope

internal class CheckDeviceLampSireStatusJob(
    private val devicePlayEntity: DevicePlayEntity?,
    private val controller: VideoMainDeviceStatusController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launchCatchFlow(
            requestBlock = CheckDeviceLampSireStatusRequest(devicePlayEntity),
            completeCallback = CheckDeviceLampSireStatusCompletion(),
            catchCallback = CheckDeviceLampSireStatusError
        ).collect(CheckDeviceLampSireStatusCollector(controller))
    }
}
