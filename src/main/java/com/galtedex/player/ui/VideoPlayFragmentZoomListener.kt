/*
 * Maps each zoom event to a setControl call on the fragment's shared model, launched in the
 * fragment's lifecycle scope. Zoom-in events send direction "8" and zoom-out events send "9".
 * Click events use type "400" and touch events use "300000".
 */
package com.galtedex.player.ui

import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.galtedex.core.ui.ptzview.ZoomView
import kotlinx.coroutines.launch

class VideoPlayFragmentZoomListener(private var fragment: VideoPlayFragment):ZoomView.OnZoomClickListener {
    /**
     * 续放大事件
     */
    override fun onZoomBigClick() {
        fragment.lifecycleScope.launch { fragment.mViewShareModel.setControl("400", "8") }
    }

    /**
     * 续缩小事件
     */
    override fun onZoomSmallClick() {
        fragment.lifecycleScope.launch { fragment.mViewShareModel.setControl("400", "9") }
    }

    /**
     * 放大事件
     */
    override fun onZoomBigTouch(event: MotionEvent?) {
        fragment.lifecycleScope.launch { fragment.mViewShareModel.setControl("300000", "8") }
    }

    /**
     * 缩小事件
     */
    override fun onZoomSmallTouch(event: MotionEvent?) {
        fragment.lifecycleScope.launch { fragment.mViewShareModel.setControl("300000", "9") }

    }

    override fun onFinish() {
        // When zooming finishes, the click-event type "400" is sent with the separate direction
        // "10".
        fragment.lifecycleScope.launch{fragment.mViewShareModel.setControl("400", "10")}

    }
}
