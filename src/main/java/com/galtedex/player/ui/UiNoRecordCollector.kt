/*
 * When a window has no record to play, this tells the user, turns PTZ off and marks the player as
 * over. It then stops recording and the stream for that window index, shows the no-record cover,
 * and disables the play buttons in both orientations while hiding both progress bars.
 */
package com.galtedex.player.ui

import android.view.View
import com.chad.library.adapter.base2.util.showByFlag
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.R
import kotlinx.coroutines.flow.FlowCollector

class UiNoRecordCollector(private val fragment: VideoPlayFragment): FlowCollector<PlayInfoBean> {

    override suspend fun emit(it: PlayInfoBean) {
        fragment.toast(fragment.getString(R.string.tip_no_record))
        // PTZ is cleared before the menu and function bar redraw, so both of them read it as off.
        it.isPTZ = false
        fragment.mHorizontalControlAdapter.notifyDataSetChanged()
        fragment.initFunctionBarState(it)
        //设置播放状态为结束
        it.devicePlayerStatus = DevicePlayerStatus.PLAYER_OVER.key
        //录像播放，取消正在录像的状态
        fragment.mVideoPlayFragmentModel.stopRecordControl(it.index)
        //停止播放
        fragment.mVideoPlayFragmentModel.stopPlayVideo(
            it.index, it.multiFlag
        )
        // If the view binding is already gone, this whole chain and the apply block below do
        // nothing, but the stop calls above have still run.
        fragment.fgViewBinding?.fragmentVideoPlay?.layoutWindowContainerCustomCover?.videoNoRecord.showByFlag(true)
        fragment.fgViewBinding?.fragmentVideoPlay?.apply {
            layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
            layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
            layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled = false
            layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled = false
            progressVertical?.visibility = View.GONE
            seekbarHori?.visibility = View.GONE
        }
        //隐藏摇杆和缩放view
        fragment.initRockerViewZoomViewShow(false)
    }
}
