/*
 * Starts playback from each play info it receives, or closes the screen when none is available.
 */
package com.galtedex.player.ui.setting.motion

import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PlayInfoCollector(
    private val scope: CoroutineScope,
    private val activity: PersonMotionActivity,
) : FlowCollector<PlayInfoBean?> {
    override suspend fun emit(value: PlayInfoBean?) {
        if (value != null) {
            // A null cameraStatus is passed as 0; the data is initialised before play is called.
            activity.mViewModel.initData(value, activity.cameraStatus ?: 0)
            activity.mViewModel.play()
        } else {
            // Without play info nothing can be played, so the activity shows a toast and finishes.
            activity.toast("无法播放")
            activity.finish()
        }
    }
}
