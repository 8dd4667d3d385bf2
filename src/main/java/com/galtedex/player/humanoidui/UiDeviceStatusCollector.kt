/*
 * Turns per-window device status pairs into overlay views: the first value is the window index and
 * the second is a status key matched against DevicePlayerStatus keys. The offline and failure
 * statuses inflate a layout into a CustomBaseView wrapper. Recording builds a PlayRecordCustomView
 * seeded with the current countdown. Each view goes to the play model together with the window
 * index. A status matching none of the three keys is logged and nothing else happens.
 */
package com.galtedex.player.humanoidui

import android.view.LayoutInflater
import android.widget.ImageView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.player.R
import com.galtedex.player.ui.playcustomview.PlayRecordCustomView
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听设备当前状态
 */
class UiDeviceStatusCollector(private val fragment: DoorPlayFragment) : FlowCollector<Pair<Int, String>> {
    override suspend fun emit(value: Pair<Int, String>) {
        DHTraceLogger.debug("playCallBack", "当前的设备下标->" + value.first + "    窗口的设备的状态->" + value.second)
        when (value.second) {
            //监听设备离线提示框
            DevicePlayerStatus.OFFLINE.key -> {
                val customBaseView = CustomBaseView(fragment.context)
                // Inflating with attachToRoot set to false and then calling addView applies the
                // wrapper's layout params while attaching the view explicitly.
                val offLineView = LayoutInflater.from(fragment.context)
                    .inflate(
                        R.layout.play_device_offline, customBaseView, false
                    )
                customBaseView.addView(offLineView)
                fragment.mVideoPlayFragmentModel.addOffLineView(customBaseView, value.first)
            }

            //监听设备录像时间
            DevicePlayerStatus.RECORD_OPEN.key -> {
                val playRecordCustomView = PlayRecordCustomView(fragment.context)
                // The countdown value is read once, when the view is built; nothing in this method
                // updates the shown time later.
                playRecordCustomView.setPlayRecordTime(
                    TimeDataHelper.getDateHMSGMT(
                        fragment.mVideoPlayFragmentModel.uiRecordCountDown.value
                    )
                )
                fragment.mVideoPlayFragmentModel.addRecordView(playRecordCustomView, value.first)
            }

            //监听设备播放失败状态
            DevicePlayerStatus.PLAYER_FAILED.key -> {
                val customBaseView = CustomBaseView(fragment.context)
                val failView = LayoutInflater.from(fragment.context)
                    .inflate(
                        R.layout.play_device_fail, customBaseView, false
                    )
                customBaseView.addView(failView)
                fragment.mVideoPlayFragmentModel.addRefreshView(customBaseView, value.first)
                // Tapping refresh restarts playback for the window index captured from this
                // emission, then removes the refresh overlay.
                failView.findViewById<ImageView>(R.id.iv_refresh).setOnClickListener {
                    fragment.mVideoPlayFragmentModel.playVideo(value.first)
                    fragment.mVideoPlayFragmentModel.removeRefreshView()
                }
            }
        }
    }
}
