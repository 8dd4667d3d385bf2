package com.galtedex.player.ui

/**
 * 视频播放页UI事件处理流
 * @receiver VideoPlayFragment
 * @return Unit
 */
suspend fun VideoPlayFragment.collectUiFlow(){
    // Never returns while uiFlow stays active, so later calls in the same coroutine do not run.
    mVideoPlayFragmentModel.uiFlow.collect(VideoPlayFragmentUiFlowCollector)
}
