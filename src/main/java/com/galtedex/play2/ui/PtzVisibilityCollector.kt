/*
 * Collects pan-tilt visibility: true attaches a direction callback to the current window's
 * pan-tilt view and shows it, false hides it; mEnableShowLayerUI is always set opposite to the
 * visibility.
 */
package com.galtedex.play2.ui

import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.galtedex.play2.customview.PlayerYlPTZCustomView

import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听云台是否可见
 */
class PtzVisibilityCollector(private val viewModel: VideoPlayViewModel):FlowCollector<Boolean> {
    override suspend fun emit(visible: Boolean) {
        // Window 0 is used when no entity is current.
        val customView =
            viewModel.mPlayManagerProxy.getCustomView(
                viewModel.currentDevicePlayEntity?.winIndex ?: 0,
                CustomViewType.IN_PLAY_WINDOW,
                "player_ptz"
            )
        // A view of any other type yields null, so only the flag changes take effect.
        val playerYLPTZCustomView = if(customView is PlayerYlPTZCustomView) customView else null
        if (visible) {
            playerYLPTZCustomView
                ?.setPtzCallback(PtzDirectionCallback(viewModel))
            playerYLPTZCustomView?.show()


            viewModel.mEnableShowLayerUI = false

            viewModel.emitInvisibleLiveLayerUIFlow(true)
        } else {


            playerYLPTZCustomView?.hide()

            viewModel.mEnableShowLayerUI = true
        }
    }

}
