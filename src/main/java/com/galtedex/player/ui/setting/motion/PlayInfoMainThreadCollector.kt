/*
 * Closes the camera on the main thread for each play info received, and each emit waits until that
 * call has returned.
 */
package com.galtedex.player.ui.setting.motion

import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class PlayInfoMainThreadCollector(
    private val activity: PersonMotionActivity,
) : FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        withContext(Dispatchers.Main) {
            activity.closeCamera(value)
        }
    }
}
