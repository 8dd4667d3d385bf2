/*
 * Receives verification responses; only one whose success is true marks the entity verified,
 * publishes it on mVerifyPasswordFlow and then requests the popup dismissal, while null or
 * unsuccessful responses emit nothing.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector

class VerifyPasswordResultCollector(
    private val devicePlayEntity: DevicePlayEntity,
    private val controller: VideoMainDeviceStatusController
):FlowCollector<VerifyPasswordResp?> {
    override suspend fun emit(value: VerifyPasswordResp?) {
        if (value?.success == true) {
            devicePlayEntity.isVerifySuccess = true
            controller.videoPlayViewModel.mVerifyPasswordFlow.emit(devicePlayEntity)
            controller.videoPlayViewModel.mDisMissPopFlow.emit(true)
        }

    }
}
