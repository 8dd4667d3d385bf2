/*
 * Reacts to play actions from the view model by driving the fragment's mode and detail
 * controllers. A double click or a page change in the top-bottom layout switches to the cell
 * window mode stored locally for the current device. A cell window mode change updates the mode
 * controller, the detail view, the back-to-live button and a layout guide, but only while a record
 * is playing or the play model is live.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.chad.library.adapter.base2.util.showByFlag
import com.ralrevel.constant.PlayModel
import com.galtedex.player.ui.event.VideoPlayAction
import com.galtedex.player.utils.getLocalCellWindowMode

import kotlinx.coroutines.flow.FlowCollector

/**
 * 窗口模式切换、双击切屏等操作事件收集。
 */
internal class VideoPlayActionCollector(
    private val fragment: VideoPlayFragment,
) : FlowCollector<VideoPlayAction> {
    override suspend fun emit(value: VideoPlayAction) {
        DHTraceLogger.info("406176", "VideoPlayFragment === playAction === it:$value")
        when (value) {
            VideoPlayAction.WINDOW_DOUBLE_CLICK -> {
                //双击仅处理上下布局时的切屏
                DHTraceLogger.info(
                    "406176",
                    "VideoPlayFragment === playAction === mode11:${fragment.mVideoPlayFragmentModel.getWindowCellMode()}"
                )
                // Nothing happens unless the play info has multiFlag set and the layout is
                // top-bottom.
                if (fragment.currentPlayInfoBean.multiFlag && fragment.mVideoPlayFragmentModel.getWindowCellMode() == CellWindowMode.TopBottom) {
                    // A null device id is looked up as an empty string.
                    val mode = getLocalCellWindowMode(fragment.currentPlayInfoBean.deviceId ?: "")
                    DHTraceLogger.info("406176", "VideoPlayFragment === playAction === mode:$mode")
                    fragment.modeController.changeTargetMode(mode, true)
                }
            }

            is VideoPlayAction.CELL_WINDOW_MODE_CHANGE -> {
                // This early return skips every step below, including the button and guide
                // updates.
                if (fragment.mVideoPlayFragmentModel.playingRecord == null && fragment.mViewShareModel.playModel != PlayModel.Live) return
                fragment.modeController.updateChangeMode(
                    fragment.currentPlayInfoBean.deviceId,
                    value.oldMode,
                    value.newMode,
                    ScreenSwitchSuccessAction(fragment)
                )
                fragment.detailController.onModeChanged(
                    fragment.currentPlayInfoBean,
                    value.oldMode,
                    value.newMode
                )
                // The button is shown only when not live, bLandscape is false and the new mode is
                // top-bottom; otherwise it is hidden, and a null binding skips the call.
                fragment.fgViewBinding?.fragmentVideoPlay?.tvNavToLive?.showByFlag(
                    fragment.mViewShareModel.playModel != PlayModel.Live && !fragment.bLandscape && value.newMode == CellWindowMode.TopBottom
                )
                if (value.newMode == CellWindowMode.TopBottom) {
                    fragment.topbbottomGuide()
                } else {
                    fragment.tryGuidePicInPic()
                }
            }

            VideoPlayAction.BEFORE_CHANGE_PAGE -> {
                // This uses the same lookup as the double click, but without the multiFlag check
                // and with a third true argument to changeTargetMode.
                if (fragment.mVideoPlayFragmentModel.getWindowCellMode() == CellWindowMode.TopBottom) {
                    val mode = getLocalCellWindowMode(fragment.currentPlayInfoBean.deviceId ?: "")
                    fragment.modeController.changeTargetMode(mode, false, true)
                }
            }

            else -> {}
        }
    }
}
