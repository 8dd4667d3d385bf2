/*
 * Fans each emitted play info out to the fragment's share model, controllers and title, in that
 * order.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal class PlayInfoCollector(
    private val fragment: VideoPlayFragment,
) : FlowCollector<PlayInfoBean> {

    override suspend fun emit(value: PlayInfoBean) {
        //切换播放设备
        fragment.mViewShareModel.handleDeviceInfoChange(value)

        //切换对讲或者播放对象
        fragment.detailController.changePlayInfo(value, fragment.bLandscape)

        // Unlike the detail controller, the audio controller gets no landscape flag.
        fragment.audioController.changePlayInfo(value)

        fragment.setTitle(value)
    }
}
