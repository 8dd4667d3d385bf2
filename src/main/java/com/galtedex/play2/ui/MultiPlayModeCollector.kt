/*
 * Switches drag support and the temporary view to match the multi-window play mode.
 */
package com.galtedex.play2.ui

import android.view.View
import com.ralrevel.bean.MultiPlayMode
import kotlinx.coroutines.flow.FlowCollector

/** 收集多窗播放模式流并更新 UI。 */
internal class MultiPlayModeCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val mode = value
        // Sync play enables dragging and shows viewTemp; fix and rotate play disable dragging and
        // hide it; any other mode string changes nothing.
        if (mode == MultiPlayMode.syncPlay) {
            activity.actViewBinding.videoDrag.enable(true)
            activity.actViewBinding.viewTemp.visibility = View.VISIBLE
        } else if (mode == MultiPlayMode.fixPlay || mode == MultiPlayMode.roatePlay) {
            activity.actViewBinding.videoDrag.enable(false)
            activity.actViewBinding.viewTemp.visibility = View.GONE
        }
    }
}
