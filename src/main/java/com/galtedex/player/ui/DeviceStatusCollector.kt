/*
 * Reacts to per-window device status updates, which arrive as (window index, status key) pairs, by
 * showing the matching status overlay on that window. The offline overlay is shown in any play
 * model, while the sleep, wake-up and privacy overlays appear only in live play. A playback
 * failure instead gets a refresh overlay that retries playback on the same window.
 */
package com.galtedex.player.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.PlayModel
import com.galtedex.player.R
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceStatusCollector(
    private val fragment: VideoPlayFragment,
) : FlowCollector<Pair<Int, String>> {

    override suspend fun emit(value: Pair<Int, String>) {
        DHTraceLogger.debug(
            "playCallBack",
            "当前的设备下标->" + value.first + "    窗口的设备的状态->" + value.second
        )
        // Any status key not listed here is ignored, and when PlayStatusViewUtil.get() yields null
        // no overlay is shown.
        when (value.second) {
            DevicePlayerStatus.OFFLINE.key -> {
                PlayStatusViewUtil.get()?.showOfflineView(value.first, 0)
            }
            DevicePlayerStatus.SLEEP.key -> {
                if (fragment.mViewShareModel.playModel == PlayModel.Live) {
                    PlayStatusViewUtil.get()?.showDeviceSleepView(value.first, 0)
                }
            }
            DevicePlayerStatus.WILLWAKE.key -> {
                if (fragment.mViewShareModel.playModel == PlayModel.Live) {
                    PlayStatusViewUtil.get()?.showDeviceRewakeView(value.first, 0, fragment.currentPlayInfoBean)
                }
            }
            DevicePlayerStatus.PRIVACY_OPEN.key -> {
                if (fragment.mViewShareModel.playModel == PlayModel.Live) {
                    PlayStatusViewUtil.get()?.showPrivacyView(value.first, 0)
                }
            }
            // The layout is inflated with attachToRoot false and then added explicitly, so
            // viewShow is the single container registered with the model for this window index.
            DevicePlayerStatus.PLAYER_FAILED.key -> {
                //播放失败和播放启动超时的时候显示
                var viewShow = CustomBaseView(fragment.context)
                var mCurrentErrorView = LayoutInflater.from(fragment.context)
                    .inflate(R.layout.play_device_fail, viewShow, false)
                viewShow.addView(mCurrentErrorView)

                fragment.mVideoPlayFragmentModel.addFailOrTimeoutView(viewShow, value.first)

                // Refresh removes the failure overlay first, so it does not stay over the window
                // once playVideo restarts playback on the same index.
                mCurrentErrorView.findViewById<ImageView>(R.id.iv_refresh)
                    .setOnClickListener {
                        //播放失败刷新之前先移除失败的view
                        fragment.mVideoPlayFragmentModel
                            .removePlayFailOrTimeoutView(value.first)
                        fragment.mVideoPlayFragmentModel
                            .playVideo(value.first)
                    }
            }
        }
    }
}
