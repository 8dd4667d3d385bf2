/*
 * Drives the drag-to-seek overlay from touch event codes. Code 0 creates a
 * FlingProgressControlView inside a CustomBaseView and registers it with the play model. Codes 1
 * and 3 read its seek offset, seek, and tear the overlay down. The overlay is found again only as
 * the first child of getMoveProgressView, so code 0 must come before the end codes. Any other code
 * does nothing.
 */
package com.galtedex.player.humanoidui

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.galtedex.core.ui.video.FlingProgressControlView
import com.galtedex.player.bean.MoveEventBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听当前屏的触摸事件有关进度条的拖动
 */
class UiMoveProgressEventCollector(private val fragment: DoorPlayFragment) : FlowCollector<MoveEventBean> {
    override suspend fun emit(value: MoveEventBean) {
        when (value.event) {
            0 -> {
                val flingProgressControlView = FlingProgressControlView(fragment.requireContext())
                flingProgressControlView.setScreen(fragment.bLandscape)
                val customBaseView = CustomBaseView(fragment.context)
                customBaseView.addView(flingProgressControlView)
                fragment.mVideoPlayFragmentModel.addMoveProgressView(customBaseView)
                // In landscape, while dragging, the fragment marks its tool UI hidden and calls
                // the handler with 0.
                if (fragment.bLandscape) {
                    fragment.mPlayViewToolUIHide = true
                    fragment.handleHideOrShowPlayUIButton(0)
                }
            }
            1, 3 -> {
                (fragment.mVideoPlayFragmentModel.getMoveProgressView()?.getChildAt(0) as? FlingProgressControlView)?.let {
                    //滑动时间如果是0，就表示滑动的时间跟当前的时间一致 这种情况啥都不用做
                    if (it.getSeekTime() != 0) {
                        fragment.mVideoPlayFragmentModel.seekByTime(it.getSeekTime())
                    }

                }
                // The steps from here run even when no overlay was found, because the lookup above
                // uses a safe cast and let.
                if (fragment.bLandscape) {
                    fragment.mVideoPlayFragmentModel.triggerShadowHide()
                }
                fragment.mVideoPlayFragmentModel.stopRecordControl()
                fragment.mVideoPlayFragmentModel.removeMoveProgressView()
            }
        }
    }
}
