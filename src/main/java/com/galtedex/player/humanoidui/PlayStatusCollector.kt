/*
 * Reacts to each record-playback status emitted for a DoorPlayFragment by swapping the play button
 * background on both the vertical and horizontal record controls. A stop status also marks the
 * bean as a failed player and pushes it through the shared view model, function bar and horizontal
 * refresh, in that order. Other statuses change nothing.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.R

import kotlinx.coroutines.flow.FlowCollector

class PlayStatusCollector(private val fragment: DoorPlayFragment) : FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        // Playing shows the pause icon. Both orientation layouts are set together so they stay in
        // step. If any binding link is null, that view is skipped.
        if (value.btnPlayStatus == BtnPlayStatus.play) {
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
                R.drawable.btn_pause_selector
            )
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
                R.drawable.btn_pause_selector
            )
        } else if (value.btnPlayStatus == BtnPlayStatus.stop) {
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
                R.drawable.btn_play_selector
            )
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
                R.drawable.btn_play_selector
            )
            // The bean is changed before it is passed on, so the view model, function bar and
            // horizontal refresh all see the failed status. A null key becomes an empty string.
            value.devicePlayerStatus = DevicePlayerStatus.PLAYER_FAILED.key ?: ""
            fragment.mViewShareModel.setDeviceStatus(value)

            fragment.initFunctionBarState(value)

            fragment.notifyHorizontal(value)
        }
    }
}
