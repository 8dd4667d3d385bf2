/*
 * Turns each emitted PlayInfoBean into button state: the vertical play button's background follows
 * the play status. A stop also marks the device as failed, refreshes shared state and function
 * bars, and overlays a tap-to-replay view through the model's addPlayView and removePlayView.
 */
package com.galtedex.player.humanoidui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.R
import kotlinx.coroutines.flow.FlowCollector

/** 收集 uiBtnPlayStatus 的 FlowCollector，由 [collectUiBtnPlayStatus] 使用。 */
internal class UiBtnPlayStatusCollector(
    private val fragment: DoorPlayFragment,
) : FlowCollector<PlayInfoBean> {
    override suspend fun emit(bean: PlayInfoBean) {
        with(fragment) {
            // Only play and stop are handled; with no else branch, any other status leaves the UI
            // unchanged. Every binding access is null-safe, so a missing view is skipped silently.
            when (bean.btnPlayStatus) {
                BtnPlayStatus.play -> {
                    fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_stop_selector
                    )
                }

                BtnPlayStatus.stop -> {
                    fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_play_selector
                    )

                    // deviceStatus
                    bean.devicePlayerStatus = DevicePlayerStatus.PLAYER_FAILED.key ?: ""
                    mViewShareModel.setDeviceStatus(bean)
                    initFunctionBarState(bean)
                    notifyHorizontal(bean)

                    // The layout is inflated without attaching and then added by hand, so the
                    // model receives the CustomBaseView wrapper rather than the bare layout.
                    val root = CustomBaseView(context)
                    val view: View = LayoutInflater.from(context)
                        .inflate(R.layout.play_device_play, root, false)
                    root.addView(view)

                    mVideoPlayFragmentModel.addPlayView(root)

                    val ivPlay = view.findViewById<ImageButton>(R.id.iv_play_play)
                    ivPlay.setOnClickListener(View.OnClickListener {
                        // Replays the channel at this bean's index, then removes the overlay that
                        // was added above.
                        mVideoPlayFragmentModel.playVideo(bean.index)
                        mVideoPlayFragmentModel.removePlayView()
                    })
                }
            }
        }
    }
}
