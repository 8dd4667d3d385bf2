/*
 * Applies fetched details of one device to the channel now playing. The matching channel's
 * cloud-storage status, channel name and device name are copied onto the current play entity and
 * onto the entity found by its window index. A status change is pushed on the view model's two
 * status flows. The title is set last, after all fields are written.
 */
package com.galtedex.play2.ui.live.controller

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.play2.bean.res.SingleDeviceBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理单个设备信息
 */
class SingleDeviceInfoCollector(
    private val controller: VideoMainDeviceStatusController,
) : FlowCollector<SingleDeviceBean?> {
    /**
     * A null value skips the loop and the status emission, but setTitle still runs.
     */
    override suspend fun emit(value: SingleDeviceBean?) {
        var locationChange = false
        val mName: String? = value?.name
        value?.channels?.forEach { channel ->
            if (channel.deviceId == controller.videoPlayViewModel.currentDevicePlayEntity?.deviceId) {
                // The current channelId is turned into a string to compare with the channel's id.
                if (channel.channelId == controller.videoPlayViewModel.currentDevicePlayEntity?.channelId.toString()) {
                    // Statuses are compared as strings, so incoming 2 against stored "1" marks a
                    // change, while 1 against "1" does not.
                    if (controller.videoPlayViewModel.currentDevicePlayEntity?.csStatus != channel.csStatus.toString()) {
                        locationChange = true
                        controller.videoPlayViewModel.currentDevicePlayEntity?.csStatus =
                            channel.csStatus.toString()
                        // The window-indexed entity gets the same status; a missing winIndex falls
                        // back to window 0.
                        val devicePlayEntity = controller.videoPlayViewModel.getDevicePlayEntityByWinIndex(
                            controller.videoPlayViewModel.currentDevicePlayEntity?.winIndex ?: 0
                        )
                        devicePlayEntity?.csStatus = channel.csStatus.toString()
                    }
                    // Names are copied even when the status is unchanged.
                    controller.videoPlayViewModel.currentDevicePlayEntity?.channelName =
                        channel.channelName
                    controller.videoPlayViewModel.currentDevicePlayEntity?.deviceEntity?.name = mName
                    val devicePlayEntity = controller.videoPlayViewModel.getDevicePlayEntityByWinIndex(
                        controller.videoPlayViewModel.currentDevicePlayEntity?.winIndex ?: 0
                    )
                    // The window lookup can return null, so that entity is updated only when one
                    // is found.
                    if (devicePlayEntity != null) {
                        devicePlayEntity.channelName = channel.channelName
                        devicePlayEntity.deviceEntity.name = mName
                    }
                } else if (controller.videoPlayViewModel.currentDevicePlayEntity?.isMultiCameraDevice == true
                    && channel.channelId == controller.videoPlayViewModel.currentDevicePlayEntity?.anotherChannel?.channelId
                ) {
                    // The second lens's channel of a multi-camera device keeps its own name.
                    controller.videoPlayViewModel.currentDevicePlayEntity?.anotherChannel?.channelName =
                        channel.channelName
                }
                // Logs every channel of the current device, whether or not it matched.
                DHTraceLogger.debug(
                    "VideoMainDeviceStatusController === getSingleDeviceInfo",
                    channel.toString()
                )
            }
        }
        // Emits once after the loop, even if several channels changed.
        if (locationChange) {
            controller.videoPlayViewModel.mRefreshCloudStatus.emit(controller.videoPlayViewModel.currentDevicePlayEntity?.csStatus.toString())
            controller.videoPlayViewModel.mCloudStatus.emit(controller.videoPlayViewModel.currentDevicePlayEntity?.csStatus.toString())
        }
        controller.videoPlayViewModel.setTitle()
    }

}
