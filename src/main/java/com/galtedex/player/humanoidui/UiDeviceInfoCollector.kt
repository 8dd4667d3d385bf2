/*
 * Applies each device-info update to the channel name label, then passes it to the shared view
 * model.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal class UiDeviceInfoCollector(private val fragment: DoorPlayFragment) :
    FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        // A null binding skips only this label update. The shared model below still receives the
        // change.
        fragment.fgViewBinding?.fragmentDoorPlay?.tvChannelName?.text = value.channelName
        fragment.mViewShareModel.handleDeviceInfoChange(value)
    }
}
