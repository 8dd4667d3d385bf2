/*
 * Passes the view model's lamp/siren status update only the data of a response that is non-null
 * and successful, so null or failed responses are ignored.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusResp
import kotlinx.coroutines.flow.FlowCollector

internal class CheckDeviceLampSireStatusCollector(
    private val controller: VideoMainDeviceStatusController
) : FlowCollector<GetDeviceEnableStatusResp?> {

    override suspend fun emit(value: GetDeviceEnableStatusResp?) {
        if (value != null && value.success) {
            controller.videoPlayViewModel.emitLampSireStatus(value.data)
        }
    }
}
