/*
 * Starts a call once play info arrives. It shows the device name and a calling status, and hands
 * the bean to the local camera view model. It then either fetches the device type image for the
 * call-only layout or starts playback.
 */
package com.galtedex.player.ui.visualtalk

import android.os.Parcelable
import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal class PlayInfoCollector(private val fragment: VisualTalkFragment) : FlowCollector<PlayInfoBean?> {
    override suspend fun emit(bean: PlayInfoBean?) {
        // A null emission changes nothing.
        bean?.run {
            fragment.fgViewBinding?.tvVisualTalkTitle?.text = deviceName
            fragment.fgViewBinding?.tvVisualTalkStatus?.text = "呼叫中..."
            fragment.localCameraPlayerViewModel.playInfoBean = bean
            if (fragment.visualTalkViewModel.onlyCallLayoutShow.value) {
                fragment.visualTalkViewModel.getOnlyCallDeviceTypeImageUrl()
            } else {
                fragment.visualTalkPlayerViewModel.play(bean)
            }
            // 主叫方把播放信息存入 arguments
            if (fragment.visualTalkViewModel.getTalkType() == "call") {
                // The cast requires the runtime PlayInfoBean to implement Parcelable.
                fragment.arguments?.putParcelable("key_play_info", this as Parcelable?)
            }
        }
    }
}
