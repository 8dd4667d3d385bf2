/*
 * Fetches message info for the given message through launchCatchFlow, with the fragment's loading
 * view shown at start and hidden on completion, and passes each collected response to the
 * fragment's handMessageBean.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.launchCatchFlow

class InitViewFlowTask(
    private val message: String,
    private val fragment: VideoPlayFragment
) {

    suspend fun run() {
        // If the request fails, the error is logged and playback starts through the fragment's
        // model, so a failed lookup still leads to play.
        launchCatchFlow(
            requestBlock = {
                loadMessageInfo(message)
            }, startCallback = {
                fragment.showLoading()
            }, completeCallback = {
                fragment.hideLoading()
            }, catchCallback = { e ->
                e.printStackTrace()
                // 请求失败，直接播放
                DHTraceLogger.info(
                    fragment.mTAG,
                    "VideoPlayFragment === initView === getMessageInfo ==== 异常:" + e.message
                )
                fragment.mVideoPlayFragmentModel.play()
            }
        ).collect { response ->
            fragment.handMessageBean(response)
        }
    }
}
