/*
 * Pushes each playback position into the vertical bar and the horizontal seekbar, bounded by the
 * current recording's begin and end times.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * 监听视频播放器播放的进度
 */
internal suspend fun VideoPlayFragment.observePlayProgress() {
    mVideoPlayFragmentModel.uiProgress.collect(){
        //最大最小值
        val max = mVideoPlayFragmentModel.mCurrentPlaybackInfo?.endTime ?: 0
        val min = mVideoPlayFragmentModel.mCurrentPlaybackInfo?.beginTime ?: 0
        // 录像时间不合法，去掉
        if (max == 0 || min == 0 || max < min || it > max) {
            return@collect
        }
        DHTraceLogger.debug("onPlayTime1", it.toString())

        fgViewBinding?.fragmentVideoPlay?.progressVertical?.max = max - min
        fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setData(min, max)
        fgViewBinding?.fragmentVideoPlay?.progressVertical?.progress = it
        // 未在拖动时才同步横屏进度条
        val mSeekBarLandscape = fgViewBinding?.fragmentVideoPlay?.seekbarHori
        if (mSeekBarLandscape?.isSeeking == false) {
            mSeekBarLandscape.setProgress(it)
        }
        Unit
    }
}
