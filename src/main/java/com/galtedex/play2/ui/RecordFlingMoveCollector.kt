/*
 * Passes fling gestures to the activity's record fling handler, but only during playback that is
 * not live.
 */
package com.galtedex.play2.ui

import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.play.bean.PlayType
import com.galtedex.play2.bean.MoveEventBean
import kotlinx.coroutines.flow.FlowCollector

class RecordFlingMoveCollector(private val activity: VideoMainActivity) : FlowCollector<MoveEventBean> {
    override suspend fun emit(value: MoveEventBean) {
        val moveBean = value
        val devicePlayEntity = activity.mVideoPlayModel.currentDevicePlayEntity
        val playType = devicePlayEntity?.playType
        val gestureScale = activity.mVideoPlayModel.scale
        // All three conditions must hold: not live, button in play state, and scale exactly 1f. A
        // null entity fails the play-status check, so nothing happens.
        if (playType != PlayType.Live && devicePlayEntity?.btnPlayStatus == BtnPlayStatus.play
            && gestureScale == 1f
        ) {
            activity.handleRecordFlingMove(devicePlayEntity, moveBean)
        }
    }
}
