/*
 * Keeps the content pager in step with the chosen play type, and does nothing without a current
 * play entity. The fragment first handles the type for the selected vertical position. The pager
 * then moves with animation to page 0 for live, 1 for cloud or local records and 2 for alarm
 * records. Other types leave the page unchanged.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.bean.PlayType
import kotlinx.coroutines.flow.FlowCollector

internal class PlayTypeTabCollector(private val fragment: VideoFunctionFragment) :
    FlowCollector<PlayType> {
    override suspend fun emit(value: PlayType) {
        fragment.mPlayViewModel.currentDevicePlayEntity?.let {
            fragment.handlePlayTypeWithTab(fragment.mPlayViewModel.mSelectPositionVertical, value)
            when (value) {
                PlayType.Live -> {
                    fragment.fgViewBinding?.vpContent?.setCurrentItem(0,true)
                }
                PlayType.CloudRecord, PlayType.LocalRecord -> {
                    fragment.fgViewBinding?.vpContent?.setCurrentItem(1,true)
                }
                PlayType.AlarmRecord -> {
                    fragment.fgViewBinding?.vpContent?.setCurrentItem(2,true)
                }
                else -> {

                }
            }
        }
    }
}
