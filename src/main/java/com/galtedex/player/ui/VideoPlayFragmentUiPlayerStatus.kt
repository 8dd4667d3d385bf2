/*
 * Reacts to each player-status update: logs it, checks whether it belongs to the model's current
 * device channel, stores it in the shared view model and redraws the control list; the function
 * bar and PTZ controls change only for the current channel.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集当前窗口的回调结果，并刷新整体view状态
 *
 * @return Unit
 */
suspend fun VideoPlayFragment.collectUiPlayerStatus() {
    mVideoPlayFragmentModel.uiPlayerStatus.collect(object : FlowCollector<PlayInfoBean> {
        override suspend fun emit(value: PlayInfoBean) {
            DHTraceLogger.debug("TestImmediate", "collect, subIndex:" + value.subIndex)
            val subIndex = value.subIndex
            DHTraceLogger.debug("playCallBack", "onPlayStatusCallback->" +
                    value.devicePlayerStatus + "  下标->" + value.index)
            val currentPlayInfoBean = mVideoPlayFragmentModel.getCurrentPlayInfoBean()
            // A current bean with no deviceId counts as a match, so every update then drives the
            // bottom UI; otherwise both deviceId and channelId must be equal.
            var isCurrentDevice =
                currentPlayInfoBean.deviceId == null || (currentPlayInfoBean.deviceId == value.deviceId
                        && currentPlayInfoBean.channelId == value.channelId)
            handleDeviceStatus(value, isCurrentDevice)
            mViewShareModel.setDeviceStatus(value)
            mHorizontalControlAdapter.notifyDataSetChanged()
            if (isCurrentDevice) {
                //当前窗口操作完ui才需要更新底部ui状态
                initFunctionBarState(value)
            }
            DHTraceLogger.debug("视频拉流耗时", "视频播放成功后处理完ui")
            if (isCurrentDevice) setPTZEnable(value.isPtzOperable())
        }
    })
}
