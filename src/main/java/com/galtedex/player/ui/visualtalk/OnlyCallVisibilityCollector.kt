/*
 * Switches between the call-only panel and the video window from one boolean.
 */
package com.galtedex.player.ui.visualtalk

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class OnlyCallVisibilityCollector(val fragment: VisualTalkFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True gives a VISIBLE panel and an INVISIBLE window, and false gives a GONE panel and a
        // VISIBLE window.
        fragment.fgViewBinding?.clOnlyCall?.visibility = if (value) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 如果onlyCall为true，就是视频窗口不可见
        fragment.fgViewBinding?.playWindow?.visibility = if (value) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
}
