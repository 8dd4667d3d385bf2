package com.galtedex.player.ui

import com.galtedex.player.ui.event.SnapScene

/**
 * 截图请求
 * [com.galtedex.player.ui.VideoPlayFragment.handleSnapUI]回调结果
 */
private fun VideoPlayFragment.captureVideoSnapshot(capturePath: String) =
    mVideoPlayFragmentModel.handleScreenCapture(capturePath, SnapScene.VIDEO)
