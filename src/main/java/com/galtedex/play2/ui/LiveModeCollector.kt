/*
 * Switches playback from a record back to live when true arrives, and hides loading for either
 * value. With a play entity present, it enables live page changes, moves playback to live, clears
 * PTZ, refreshes the live toolbar, and stops recording and talking.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.bean.PlayType
import kotlinx.coroutines.flow.FlowCollector

/**
 * 实况模式 跳转
 * 录像切换到实况
 */
internal class LiveModeCollector(private val fragment: VideoFunctionFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.hideLoading()
        if (value) {
            fragment.mPlayViewModel.currentDevicePlayEntity?.let {
                fragment.mPlayViewModel.setPageChangeEnable(PlayType.Live)
                fragment.mPlayViewModel.playByRecordToLive()
                it.isPTZ = false
                fragment.mPlayViewModel.playLiveToolBarFixController?.updatePlayLiveToolbar(it)
                fragment.mPlayViewModel.mRecordMainController?.stopRecordControl()
                fragment.mPlayViewModel.mRecordMainController?.stopTalkControl()
            }
        }
    }
}
