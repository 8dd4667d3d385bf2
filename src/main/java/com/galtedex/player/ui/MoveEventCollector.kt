/*
 * Turns drag gestures into seeks on the current recording: event 0 builds a progress overlay and
 * hands it to the fragment model, event 2 updates it with the drag distance, and events 1 and 3
 * seek if the overlay holds a target and then remove it. Later events find the overlay again as
 * child 0 of the view the model returns, so event 0 must come first. In landscape the horizontal
 * seekbar is switched into its drag state for the whole gesture, and its progress mirrors the
 * overlay.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.galtedex.core.ui.video.FlingProgressControlView
import com.galtedex.player.bean.MoveEventBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * Every event reads and writes fragment and model state, so events must arrive while the fragment
 * is attached, since requireContext throws otherwise.
 */
class MoveEventCollector(private val fragment: VideoPlayFragment) :
    FlowCollector<MoveEventBean> {
    override suspend fun emit(value: MoveEventBean) {
        when (value.event) {
            // 开始滑动
            0 -> {
                val mContext = fragment.requireContext()
                val mFlingHoriControl = FlingProgressControlView(mContext).apply {
                    setScreen(fragment.bLandscape)
                }
                // The overlay is wrapped as the only child, which is why the other branches read
                // it with getChildAt(0).
                val mWindowBase = CustomBaseView(fragment.context)
                mWindowBase.addView(mFlingHoriControl)
                fragment.mVideoPlayFragmentModel.addMoveProgressView(mWindowBase)

                // Only landscape switches the seekbar into drag state and hides the bottom
                // buttons; portrait shows the overlay alone.
                if (fragment.bLandscape) {
                    fragment.fgViewBinding?.fragmentVideoPlay?.seekbarHori?.seek(true)
                    //滑动的时候需要隐藏下面的操作按钮
                    fragment.mPlayViewToolUIHide = true
                    fragment.handleHideOrShowPlayUIButton(0)
                }
            }

            // 滑动中
            2 -> {
                // This is null if no start event registered an overlay or child 0 is another type,
                // and then the move is ignored.
                val flingHoriControl =
                    (fragment.mVideoPlayFragmentModel.getMoveProgressView()?.getChildAt(0) as? FlingProgressControlView)
                if (flingHoriControl != null) {
                    // Any of the three times is null when there is no playback info; the callback
                    // reports the time the drag points to.
                    flingHoriControl.setTime(
                        value.distance,
                        fragment.mVideoPlayFragmentModel.mCurrentPlaybackInfo?.beginTime,
                        fragment.mVideoPlayFragmentModel.mCurrentPlaybackInfo?.endTime,
                        fragment.mVideoPlayFragmentModel.mCurrentPlaybackInfo?.needBeginTime
                    ) { currentTime ->
                        DHTraceLogger.info("${fragment.mTAG} currentTime->", "$currentTime")
                        if (fragment.bLandscape) {
                            fragment.fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setProgress(
                                flingHoriControl.getProgress()
                            )
                        }

                    }
                }
            }

            // 滑动结束或取消
            1, 3 -> {
                var flingHoriControl =
                    (fragment.mVideoPlayFragmentModel.getMoveProgressView()?.getChildAt(0) as? FlingProgressControlView)
                if (flingHoriControl != null) {
                    // A seek time of 0 means no target, so nothing is sought; otherwise the seek
                    // uses the current play index.
                    if (flingHoriControl.getSeekTime() != 0) {
                        fragment.mVideoPlayFragmentModel.seekByTime(
                            fragment.currentPlayInfoBean.index,
                            flingHoriControl.getSeekTime()
                        )
                    }
                }
                if (fragment.bLandscape) {
                    fragment.fgViewBinding?.fragmentVideoPlay?.seekbarHori?.seek(false)
                    fragment.mVideoPlayFragmentModel.triggerShadowHide()
                }
                // Cleanup also runs on cancel (3) and when no seek happened, so the overlay never
                // outlives the gesture.
                fragment.mVideoPlayFragmentModel.stopRecordControl()
                fragment.mVideoPlayFragmentModel.removeMoveProgressView()
            }
        }
    }
}
