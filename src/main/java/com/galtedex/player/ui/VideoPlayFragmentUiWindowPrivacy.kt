/*
 * Handles a privacy-mask event for a window: on the main thread it hides that channel's privacy
 * overlay and asks the shared view model to set the camera's closeCamera status to "false" for the
 * event's device and channel.
 */
package com.galtedex.player.ui

import android.view.View
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * 当前窗口触发隐私遮蔽处理方法
 * @receiver VideoPlayFragment
 * @return Unit
 */
suspend fun VideoPlayFragment.collectUiWindowPrivacy() {
    mVideoPlayFragmentModel.uiWindowPrivacy.collect(object : FlowCollector<PlayInfoBean> {
        override suspend fun emit(value: PlayInfoBean) {
            withContext(Dispatchers.Main) {
                //隐藏当前通道的隐私遮蔽视图并更新摄像头状态
                val menuBean = GetMenuBean()
                menuBean.playInfoBean = value
                // If PlayStatusViewUtil.get() returns null the overlay is left as is, but the
                // camera status is still sent.
                PlayStatusViewUtil.get()?.let {
                    it.showPrivacyView(menuBean.index, View.GONE)
                }
                mViewShareModel.handleSetCameraStatus(
                    menuBean,
                    value.deviceId.toString(),
                    value.channelId.toString(),
                    "closeCamera",
                    "false",
                    -1,
                    -1
                )
            }

        }

    })
}
