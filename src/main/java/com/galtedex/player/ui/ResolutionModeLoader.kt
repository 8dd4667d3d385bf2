/*
 * Queries the stream mode for the played device and channel, finds the resolution in the current
 * play info that has that mode, and publishes it to the model's resolution-mode flow.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson

internal class ResolutionModeLoader(
    private val model: VideoPlayFragmentModel
) {
    suspend operator fun invoke() {
        // Only exceptions from the query are caught; they are printed, and the published mode
        // stays unchanged.
        runCatching {
            //获取码流模式信息
            model.getResolutionMode(
                model.playInfoBean.deviceId,
                model.playInfoBean.channelId
            )
        }.onSuccess {
            //获取当前码流类型
            val lastRefreshedMode = model.getCurrentPlayInfoBean().resolutions
                .firstOrNull { ret -> ret.getMode() == it?.data?.mode }
            //更新码流模式信息
            if (lastRefreshedMode != null) {
                DHTraceLogger.debug(
                    "406176",
                    "VideoPlayFragment === getResolutionModeAndRefresh === it11：" + Gson().toJson(
                        lastRefreshedMode
                    )
                )
                model.mResolutionMode.emit(lastRefreshedMode)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
