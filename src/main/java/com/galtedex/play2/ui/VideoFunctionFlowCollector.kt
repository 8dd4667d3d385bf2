/*
 * Reacts to video function clicks. Adding a cruise, home zoom focus and task download resize the
 * play window for a popup when the play model's shouldDelayPop returns true. Every other function
 * is ignored here.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 功能点击收集器
 */
class VideoFunctionFlowCollector(private val activity: VideoMainActivity) :
    FlowCollector<VideoFunctionViewModel.VideoUIFunction> {
    override suspend fun emit(value: VideoFunctionViewModel.VideoUIFunction) {
        when (value) {
            VideoFunctionViewModel.VideoUIFunction.ADD_CRUISE,
            VideoFunctionViewModel.VideoUIFunction.HOME_ZOOM_FOCUS,
            VideoFunctionViewModel.VideoUIFunction.TASK_DOWNLOAD -> {
                // If shouldDelayPop is false, or the main controller is null, the window height
                // stays unchanged.
                if (activity.mVideoPlayModel.shouldDelayPop()) {
                    activity.mVideoPlayModel.mVideoMainController?.changePlayWindowHeightForPopUp()
                }
            }
            else -> {
            }
        }
    }
}
