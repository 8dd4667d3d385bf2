/*
 * Loads the motion list for each play info and passes the result to a MotionListCollector bound to
 * that play info.
 */
package com.galtedex.player.ui.setting.motion

import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.flow.FlowCollector

internal class PlayInfoMotionCollector(private val activity: PersonMotionActivity) :
    FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {

        // Collecting inside emit means the next upstream play info waits for this load to finish;
        // MotionListErrorHandler is the catch callback.
        launchCatchFlow({
            activity.loadMotionList()
        }, catchCallback = MotionListErrorHandler).collect(MotionListCollector(activity, value))
    }
}
