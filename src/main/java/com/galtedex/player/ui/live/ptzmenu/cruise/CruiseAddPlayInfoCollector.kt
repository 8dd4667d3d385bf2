/*
 * Tracks play-channel changes: each emitted value becomes the fragment's current play info, every
 * emission after the first re-shows the PTZ root panel, and zoom is enabled only for a non-null
 * info that supports PTZ and zoom focus.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class CruiseAddPlayInfoCollector(private val fragment: CruiseAddFragment) : FlowCollector<PlayInfoBean?> {

    /**
     * Counts emissions; value 0 marks the initial channel, not a switch.
     */
    private var index = 0

    override suspend fun emit(value: PlayInfoBean?) {
            val currentIndex = index++
            if (currentIndex < 0) {
                throw ArithmeticException("Index overflow has happened")
            }
            fragment.mCurrentPlayInfoBean = value

            DHTraceLogger.debug(fragment.mTAG, "collectLatest 收到播放通道切换通知：" + currentIndex + ",value:" + value)

            if (currentIndex > 0) {
                fragment.lifecycleScope.launch(block = CruiseAddShowPtzRootAction(fragment))
            } else {
                DHTraceLogger.debug(fragment.mTAG, "第一次进来。。。。。。")
            }
            if (fragment.mCurrentPlayInfoBean != null) {
                if (value!!.supportPTZAndZoomFocus()) {
                    fragment.initZoomView(true)
                } else {
                    fragment.initZoomView(false)
                }
            } else {
                fragment.initZoomView(false)
            }
    }
}
