/*
 * Merges received single-device info into the model's play info, then republishes that play info
 * as a device-info change. Only channels whose deviceId matches the played device are used. The
 * main channel updates status, channel name and device name. When multiFlag is set, a matching
 * second channel updates only its own name.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.bean.res.SingleDeviceBean
import kotlinx.coroutines.flow.FlowCollector

internal class SingleDeviceInfoCollector(
    private val model: VideoPlayFragmentModel
) : FlowCollector<SingleDeviceBean?> {
    override suspend fun emit(value: SingleDeviceBean?) {
        //最新状态保留
        if (value != null) {
            val channels = value.channels
            if (channels != null) {
                for (item in channels) {
                    if (item.deviceId == model.playInfoBean.deviceId) {
                        // Both channel ids are compared as strings, so a numeric id such as 1
                        // matches the text "1".
                        if (item.channelId == "${model.playInfoBean.channelId}") {
                            model.playInfoBean.csStatus = "${item.csStatus}"
                            model.playInfoBean.channelName = item.channelName
                            model.playInfoBean.deviceName = value.name
                        } else {
                            // A channel that is neither the main nor the second one is skipped but
                            // still logged.
                            if (model.playInfoBean.multiFlag ) {
                                if (item.channelId == "${model.playInfoBean.secondChannel.channelId}") {
                                    model.playInfoBean.secondChannel.channelName =
                                        item.channelName
                                }
                            }
                        }
                        DHTraceLogger.debug("getSingleDeviceInfo", item.toString())
                    }
                }

            }
        }
        DHTraceLogger.debug("getSingleDeviceInfo 3678", model.playInfoBean.toString())
        // Runs even for a null value or when no channel matched, so every collected item
        // republishes the current play info.
        model.mDeviceInfoChange.emit(model.playInfoBean)
    }
}
