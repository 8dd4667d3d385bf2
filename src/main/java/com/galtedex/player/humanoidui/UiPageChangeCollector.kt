/*
 * Applies each page-change PlayInfoBean to the fragment. An out-of-size bean hides the channel
 * name, bitrate and horizontal controls and stops there. Otherwise those labels are shown,
 * horizontal controls follow the orientation, and the bean is passed on to the share model and
 * control setup.
 */
package com.galtedex.player.humanoidui

import android.view.View
import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

/** 收集 uiPageChange 的 FlowCollector，由 [collectUiPageChange] 使用。 */
internal class UiPageChangeCollector(
    private val fragment: DoorPlayFragment,
) : FlowCollector<PlayInfoBean> {
    override suspend fun emit(bean: PlayInfoBean) {
        with(fragment) {
            if (bean.isOutOfSize) {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setVisibility(
                    View.GONE
                )
                fgViewBinding?.fragmentDoorPlay?.tvChannelName?.setVisibility(View.GONE)
                fgViewBinding?.fragmentDoorPlay?.tvBitrate?.setVisibility(View.GONE)
                // Returning here skips the channel name text, share-model updates and control
                // initialization for out-of-size beans.
                return
            }
            fgViewBinding?.fragmentDoorPlay?.tvChannelName?.setVisibility(View.VISIBLE)
            fgViewBinding?.fragmentDoorPlay?.tvBitrate?.setVisibility(View.VISIBLE)
            // Horizontal controls are visible only in landscape; portrait hides them even for a
            // valid page.
            if (bLandscape) {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setVisibility(
                    View.VISIBLE
                )
            } else {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setVisibility(
                    View.GONE
                )
            }

            fgViewBinding?.fragmentDoorPlay?.tvChannelName?.setText(bean.channelName)
            // Share-model state is updated before the function bar and horizontal controls are
            // initialized from the same bean.
            mViewShareModel.handlePlayInfoBean(bean)
            mViewShareModel.setDeviceStatus(bean)

            initFunctionBarState(bean)
            initHorizontalControl(bean)
        }
    }
}
