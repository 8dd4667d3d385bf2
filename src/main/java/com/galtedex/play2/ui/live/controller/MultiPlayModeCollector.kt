/*
 * Reacts to each multi-play mode string from a flow. It builds a mode-change animation for the
 * play window, closes the portrait more-popup, and stops any recording on this entity's window. It
 * then starts the animation. State is shared through the controller's animatorSet field, which is
 * written first and read at the end.
 */
package com.galtedex.play2.ui.live.controller

import androidx.lifecycle.viewModelScope
import com.ralrevel.bean.MultiPlayMode
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class MultiPlayModeCollector(
    private val controller: VideoMainVerticalController,
    private val currentDevicePlayEntity: DevicePlayEntity
) : FlowCollector<String> {

    override suspend fun emit(viewMode: String) {
        // Only sync play passes true as the first flag. Any mode other than these three leaves
        // animatorSet unchanged, so whatever set was stored before is started below.
        if (viewMode == MultiPlayMode.syncPlay) {
            controller.animatorSet = controller.buildModeChangeAnimatorSet(
                controller.playWindow, controller.playWindowContainer, true, false
            )
        } else if (viewMode == MultiPlayMode.fixPlay || viewMode == MultiPlayMode.roatePlay) {
            controller.animatorSet = controller.buildModeChangeAnimatorSet(
                controller.playWindow, controller.playWindowContainer, false, false
            )
        }
        // Dismiss comes before clearing the reference; otherwise the safe call would find null and
        // the popup would stay open.
        controller.videoPlayViewModel.playLiveToolBarFixController?.mPortraitMorePopView?.dismiss()
        controller.videoPlayViewModel.playLiveToolBarFixController?.mPortraitMorePopView = null
        // Switching mode stops an ongoing recording and marks the record menu item as clicked
        if (controller.videoPlayViewModel.playManager.isRecording(currentDevicePlayEntity.winIndex)) {
            controller.videoPlayViewModel.mRecordMainController?.stopRecordControl(currentDevicePlayEntity.winIndex)
            val recordItemPos = controller.videoPlayViewModel.playLiveToolBarFixController
                ?.getPositionByMenuItemKey(MultiWindowBottomBarItemKey.RECORD)
            // A null position means the toolbar has no record item, so no update is emitted.
            if (recordItemPos != null) {
                val recordItem = controller.videoPlayViewModel.playLiveToolBarFixController
                    ?.generateToolBarMenuItem(MultiWindowBottomBarItemKey.RECORD, currentDevicePlayEntity)
                recordItem?.clicked = true
                // The launch lets emit go on to start the animation without waiting for the bottom
                // bar update.
                if (recordItem != null) controller.videoPlayViewModel.viewModelScope.launch {
                    controller.videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(Pair(recordItemPos, recordItem))
                }
            }
        }
        // Duration is in milliseconds; both calls are skipped when animatorSet is null.
        controller.animatorSet?.duration = 300
        controller.animatorSet?.start()
    }
}
