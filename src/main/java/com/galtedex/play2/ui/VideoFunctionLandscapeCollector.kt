/*
 * Collects landscape click codes and opens the landscape pop through mVideoMainLSController.
 * landscapeRecord passes false and landscapeMessage passes true.
 */
package com.galtedex.play2.ui

import com.ralrevel.bean.LandScapeClick
import com.galtedex.play2.ui.live.controller.VideoMainLandScapeController
import kotlinx.coroutines.flow.FlowCollector

class VideoFunctionLandscapeCollector(private val fragment: VideoFunctionFragment) :
    FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Any other value, null included, is ignored, and nothing happens either when the
        // controller is null.
        if (value == LandScapeClick.landscapeRecord) {
            fragment.mPlayViewModel.mVideoMainLSController?.handleLandscapePopWithShow(
                fragment.requireActivity(),
                false
            )
        } else if (value == LandScapeClick.landscapeMessage) {
            fragment.mPlayViewModel.mVideoMainLSController?.handleLandscapePopWithShow(
                fragment.requireActivity(),
                true
            )
        }
    }
}
