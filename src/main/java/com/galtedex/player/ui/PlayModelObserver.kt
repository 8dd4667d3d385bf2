/*
 * Reacts to each play-model value emitted by the fragment's shared flow: it first stores the value
 * in both view models, then switches the player controls between live and recorded playback. It
 * keeps no state of its own and reads and writes the fragment's bindings, its landscape flag and
 * its models. Because collect suspends, invoke returns only when the flow completes or its
 * coroutine is cancelled. When the binding is null the view changes are skipped, but the model
 * calls still run.
 */
package com.galtedex.player.ui

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.chad.library.adapter.base2.util.showByFlag
import com.android.dhsdk.play.CellWindowMode
import com.ralrevel.constant.PlayModel
import com.galtedex.player.R
import com.galtedex.player.utils.PlayStatusViewUtil

internal class PlayModelObserver(private val fragment: VideoPlayFragment) {

    // Updates the play controls whenever the shared play model changes.
    suspend fun invoke() {
        // The new mode goes into both models before any view is touched, so the two stay in step.
        fragment.mViewShareModel.uiPlayModelChange.collect {
            fragment.mViewShareModel.playModel = it
            fragment.mVideoPlayFragmentModel.playModel = it
            // The go-to-live shortcut needs three things: a non-live mode, portrait, and the
            // top-bottom cell layout. For example, AlarmRecord in portrait with TopBottom shows
            // it, while the same mode in landscape hides it.
            fragment.fgViewBinding?.fragmentVideoPlay?.tvNavToLive?.showByFlag(
                it != PlayModel.Live && !fragment.bLandscape
                        && fragment.mVideoPlayFragmentModel.getWindowCellMode() == CellWindowMode.TopBottom
            )

            // The no-record cover is hidden on every emission, whatever the mode.
            fragment.fgViewBinding?.fragmentVideoPlay?.layoutWindowContainerCustomCover?.videoNoRecord?.showByFlag(false)

            // The indicator and the function bar appear only for live playback in portrait.
            fragment.fgViewBinding?.fragmentVideoPlay?.textIndicator?.visibility =
                if (it == PlayModel.Live && !fragment.bLandscape) VISIBLE else GONE
            fragment.fgViewBinding?.layoutPlayFunctionBar?.root?.visibility =
                if (it == PlayModel.Live && !fragment.bLandscape) VISIBLE else GONE

            // The record layouts for both orientations show for every mode except Live.
            fragment.fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.layoutRecord?.visibility =
                if (it == PlayModel.Live) GONE else VISIBLE
            fragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.layoutRecord?.visibility =
                if (it == PlayModel.Live) GONE else VISIBLE
            if (it == PlayModel.Live) {
                fragment.initRcvControlViewShow(true)
            } else {
                fragment.initRcvControlViewShow(false)
            }
            fragment.fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.layoutLiveControl?.visibility =
                if (it == PlayModel.Live) VISIBLE else GONE

            // textMessage and textRecord trade labels: whichever one reads go_to_live gets the
            // shape_16dp background, and the other falls back to its default text on a transparent
            // background.
            when (it) {
                PlayModel.Live -> {
                    // Entering live calls playByRecordToLive and then stopRecordControl.
                    fragment.mVideoPlayFragmentModel.playByRecordToLive()
                    fragment.mVideoPlayFragmentModel.stopRecordControl()
                    val bean = fragment.currentPlayInfoBean
                    // Passes the current bean's subIndex so the sleep view is updated for that
                    // channel.
                    PlayStatusViewUtil.get()
                        ?.showDeviceWillSleepView(bean.subIndex, View.GONE, VISIBLE)
                    fragment.fgViewBinding?.fragmentVideoPlay?.textMessage?.setText(R.string.text_message)
                    fragment.fgViewBinding?.fragmentVideoPlay?.textMessage?.setBackgroundResource(R.color.transparent_color)
                    fragment.fgViewBinding?.fragmentVideoPlay?.textRecord?.setText(R.string.text_record)
                    fragment.fgViewBinding?.fragmentVideoPlay?.textRecord?.setBackgroundResource(R.color.transparent_color)
                    fragment.fgViewBinding?.fragmentVideoPlay?.progressVertical?.visibility = View.GONE
                    fragment.fgViewBinding?.fragmentVideoPlay?.seekbarHori?.visibility = View.GONE
                }
                PlayModel.AlarmRecord -> {
                    fragment.fgViewBinding?.fragmentVideoPlay?.textMessage?.setText(R.string.go_to_live)
                    fragment.fgViewBinding?.fragmentVideoPlay?.textMessage?.setBackgroundResource(R.drawable.shape_16dp)

                    fragment.fgViewBinding?.fragmentVideoPlay?.textRecord?.setText(R.string.text_record)
                    fragment.fgViewBinding?.fragmentVideoPlay?.textRecord?.setBackgroundResource(R.color.transparent_color)
                    // In recorded modes the vertical progress bar shows only in portrait.
                    if (fragment.bLandscape) {
                        fragment.fgViewBinding?.fragmentVideoPlay?.progressVertical?.visibility =
                            View.GONE
                    } else {
                        fragment.fgViewBinding?.fragmentVideoPlay?.progressVertical?.visibility =
                            View.VISIBLE
                    }
                }
                else -> {
                    // Any mode other than Live and AlarmRecord puts go_to_live on textRecord
                    // instead of textMessage.
                    fragment.fgViewBinding?.fragmentVideoPlay?.textMessage?.setText(R.string.text_message)
                    fragment.fgViewBinding?.fragmentVideoPlay?.textMessage?.setBackgroundResource(R.color.transparent_color)
                    fragment.fgViewBinding?.fragmentVideoPlay?.textRecord?.setText(R.string.go_to_live)
                    fragment.fgViewBinding?.fragmentVideoPlay?.textRecord?.setBackgroundResource(R.drawable.shape_16dp)
                    if (fragment.bLandscape) {
                        fragment.fgViewBinding?.fragmentVideoPlay?.progressVertical?.visibility =
                            View.GONE
                    } else {
                        fragment.fgViewBinding?.fragmentVideoPlay?.progressVertical?.visibility =
                            View.VISIBLE
                    }
                }
            }
            // The horizontal seekbar shows only in landscape for non-live modes; this runs after
            // the when, so it sets the final visibility.
            if (fragment.bLandscape && it != PlayModel.Live) {
                fragment.fgViewBinding?.fragmentVideoPlay?.seekbarHori?.visibility = View.VISIBLE
            } else {
                fragment.fgViewBinding?.fragmentVideoPlay?.seekbarHori?.visibility = View.GONE
            }
            // These calls run after every view above has been set, so the page-change flag and the
            // landscape drawer see the final state for this mode.
            fragment.mVideoPlayFragmentModel.setPageChangeEnable(it)
            fragment.refreshLandScopeDrawer()
        }
    }
}
