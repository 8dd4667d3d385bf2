/*
 * Collects device updates, copies status and name from the matching channel into the shared play
 * info, then republishes it.
 */
package com.galtedex.player.humanoidui

import com.galtedex.player.bean.res.SingleChannelBean
import com.galtedex.player.bean.res.SingleDeviceBean
import kotlinx.coroutines.flow.FlowCollector

class DeviceInfoCollector(private val mode: DoorPlayFragmentMode) : FlowCollector<SingleDeviceBean?> {
        override suspend fun emit(value: SingleDeviceBean?) {
                value?.run {

                        // A channel matches only on equal device id, string form of channel id and
                        // unit type; later matches overwrite earlier ones.
                        channels?.forEachIndexed { index, singleChannelBean ->
                                if ( singleChannelBean.deviceId == mode.playInfoBean.deviceId
                                        && singleChannelBean.channelId == "${mode.playInfoBean.channelId}"
                                        && singleChannelBean.unitType == mode.playInfoBean.unitType
                                ) {
                                        mode.playInfoBean.csStatus = "${singleChannelBean.csStatus}"
                                        mode.playInfoBean.channelName = singleChannelBean.channelName
                                }
                        }
                }
                // Emitted even for null or unmatched input, so listeners still get the play info,
                // unchanged.
                mode.mDeviceInfoChange.emit(mode.playInfoBean)
        }
}
