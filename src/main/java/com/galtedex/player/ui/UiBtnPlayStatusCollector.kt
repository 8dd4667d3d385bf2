/*
 * Turns each play-button status the fragment model emits into fragment UI updates. On stop, the
 * bean is marked as failed and passed to the shared model and the fragment's bar and layout
 * methods. A play view is then offered so playback can be restarted.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.flow.FlowCollector

class UiBtnPlayStatusCollector(private val fragment: VideoPlayFragment) :
    FlowCollector<PlayInfoBean> {
    override suspend fun emit(bean: PlayInfoBean) {
        // Only the stop state is handled; every other state is ignored
        when (bean.btnPlayStatus) {
            BtnPlayStatus.play -> {}
            BtnPlayStatus.stop -> {
                // The failed status is written onto the bean first, so every call below gets the
                // updated bean.
                bean.updateDeviceStatus(DevicePlayerStatus.PLAYER_FAILED.key)
                fragment.mViewShareModel.setDeviceStatus(bean)
                fragment.initFunctionBarState(bean)
                fragment.notifyHorizontal(bean)
                fragment.initRockerViewZoomViewShow(false)
                // If get() returns null, no play view is shown. The callback restarts playback for
                // bean.index and then removes the paused view for that same index.
                PlayStatusViewUtil.get()
                    ?.showPlayView { fragment.mVideoPlayFragmentModel.playVideo(bean.index).also {
                        fragment.mVideoPlayFragmentModel.removePausedView(bean.index)
                    } }
            }
            null -> {}
        }
    }
}
