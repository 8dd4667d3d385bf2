/*
 * Updates the horizontal PTZ controls for each play info the fragment model's PTZ flow emits. For
 * PTZ beans the rocker is shown and the zoom view follows zoom-focus support. Otherwise the
 * fragment's initRockerViewZoomViewShow(false) is called.
 */
package com.galtedex.player.ui

import android.view.View
import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

class UiBtnPtzStatusCollector(private val fragment: VideoPlayFragment) :
    FlowCollector<PlayInfoBean> {
    override suspend fun emit(bean: PlayInfoBean) {
        if (bean.isPTZ) {
            if (bean.supportPTZAndZoomFocus()) {
                // Because of the null-safe calls, these visibility writes do nothing when the
                // binding or its views are null.
                fragment.fgViewBinding?.fragmentVideoPlay?.zoomViewHorizontal?.visibility =
                    View.VISIBLE
            } else {
                fragment.fgViewBinding?.fragmentVideoPlay?.zoomViewHorizontal?.visibility =
                    View.GONE
            }
            fragment.fgViewBinding?.fragmentVideoPlay?.rockerViewHorizontal?.visibility =
                View.VISIBLE
        } else {
            fragment.initRockerViewZoomViewShow(false)
        }
        // Runs for PTZ and non-PTZ beans alike, after visibility is set.
        fragment.notifyHorizontal(bean)
    }
}
