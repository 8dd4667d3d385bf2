/*
 * Takes the first entry of a cloud-storage status response and writes its status, as a string, to
 * the cloud-status flow, the current play entity and the entity at that entity's window index.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.autonet.smbplayandroid.bean.GetYunStorageStatusResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * 云存储状态
 */
class YunStorageStatusCollector(
    private val controller: VideoMainDeviceStatusController
) : FlowCollector<GetYunStorageStatusResp?> {
    override suspend fun emit(value: GetYunStorageStatusResp?) {
        // A null response or empty data ends early, changing nothing.
        if (value == null) return
        if (value.data.isEmpty()) return
        controller.videoPlayViewModel.mCloudStatus.emit(value.data[0].status.toString())
        controller.videoPlayViewModel.currentDevicePlayEntity?.csStatus =
            value.data[0].status.toString()
        val playEntity = controller.videoPlayViewModel.getDevicePlayEntityByWinIndex(
            controller.videoPlayViewModel.currentDevicePlayEntity?.winIndex ?: 0
        )
        playEntity?.csStatus = value.data[0].status.toString()
    }
}
