/*
 * Applies privacy-mask events from the shared view model to playback: "true" stops a window's
 * video, "false" plays it again.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * 处理隐私转移，若触发，回调"true"，取消触发，回调"false"
 * @return Unit
 *
 */
suspend fun VideoPlayFragment.collectPrivacyHandle() {
    mViewShareModel.mPrivacyHandle.collect(object : FlowCollector<Pair<String, PlayInfoBean?>> {
        override suspend fun emit(value: Pair<String, PlayInfoBean?>) {
            // The flag is compared as a string, so any other value is ignored; the bean must be
            // non-null or !! throws.
            if ("true" == value.first) {
                // 该画面被触发隐私遮蔽，取消播放,且初始化播放状态，并且后续不再触发播放该画面
                mVideoPlayFragmentModel.setCloseByUser(value.second!!.index, true)
                mVideoPlayFragmentModel.stopPlayVideo(value.second!!.index, value.second!!.multiFlag)
            } else if ("false" == value.first) {
                // 取消该画面被触发隐私遮蔽，重新播放
                mVideoPlayFragmentModel.playVideo(value.second!!.index)
            }
        }

    })
}
