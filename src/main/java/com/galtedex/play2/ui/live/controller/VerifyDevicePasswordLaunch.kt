/*
 * Runs one device password check. The call, completion and error classes are passed to
 * launchCatchFlow, and the flow it returns is collected by VerifyDevicePasswordCollector. The same
 * password goes to both, so the value saved on success is the one that was checked.
 */
package com.galtedex.play2.ui.live.controller

import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.launchCatchFlow

class VerifyDevicePasswordLaunch(
    private val deviceId: String,
    private val password: String,
    private val controller: VideoMainDeviceStatusController,
    private val devicePlayEntity: DevicePlayEntity
) {
    suspend operator fun invoke() {
        launchCatchFlow(
            requestBlock = VerifyDevicePasswordCall(deviceId, password)::invoke,
            completeCallback = VerifyDevicePasswordComplete()::invoke,
            catchCallback = VerifyDevicePasswordError(controller)::invoke
        ).collect(
            VerifyDevicePasswordCollector(controller, devicePlayEntity, password)
        )
    }
}
