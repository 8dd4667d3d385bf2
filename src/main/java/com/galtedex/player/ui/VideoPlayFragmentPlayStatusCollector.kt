/*
 * Mirrors the record playback button state onto the vertical and the horizontal control layouts,
 * showing a pause icon while playing and a play icon when stopped. On stop it also marks the bean
 * as player-failed. It then passes the bean to the shared model, the function bar and the
 * horizontal view, in that order.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.R
import kotlinx.coroutines.flow.FlowCollector

internal class VideoPlayFragmentPlayStatusCollector(
    private val fragment: VideoPlayFragment
) : FlowCollector<PlayInfoBean> {
    /**
     * A btnPlayStatus other than play or stop leaves the UI untouched. Every binding step is
     * null-safe, so nothing is drawn if fgViewBinding is null.
     */
    override suspend fun emit(value: PlayInfoBean) {
        val playInfoBean = value

        //录像的播放按钮
        if (playInfoBean.btnPlayStatus == BtnPlayStatus.play) {
            //按钮显示暂停
            fragment.fgViewBinding?.fragmentVideoPlay
                ?.layoutVerticalScreenControl
                ?.layoutVerticalRecordControl
                ?.ivPlay
                ?.setBackgroundResource(R.drawable.btn_pause_selector)

            fragment.fgViewBinding?.fragmentVideoPlay
                ?.layoutHorizontalScreenControl
                ?.layoutHorizontalRecordControl
                ?.ivPlay
                ?.setBackgroundResource(R.drawable.btn_pause_selector)
        } else if (playInfoBean.btnPlayStatus == BtnPlayStatus.stop) {
            //按钮显示播放
            fragment.fgViewBinding?.fragmentVideoPlay
                ?.layoutVerticalScreenControl
                ?.layoutVerticalRecordControl
                ?.ivPlay
                ?.setBackgroundResource(R.drawable.btn_play_selector)

            fragment.fgViewBinding?.fragmentVideoPlay
                ?.layoutHorizontalScreenControl
                ?.layoutHorizontalRecordControl
                ?.ivPlay
                ?.setBackgroundResource(R.drawable.btn_play_selector)

            //错误码赋值给device status，放入共享模型中
            playInfoBean.updateDeviceStatus(DevicePlayerStatus.PLAYER_FAILED.key)
            // The device status is updated on the bean before these three calls, so each of them
            // receives the failed state.
            fragment.mViewShareModel.setDeviceStatus(playInfoBean)
            fragment.initFunctionBarState(playInfoBean)
            fragment.notifyHorizontal(playInfoBean)
        }
    }
}
