/*
 * Moves the content pager to index 1 with animation on every emission, ignoring the value.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 切换到第二页
 */
internal class SwitchToSecondPageCollector(private val fragment: VideoFunctionFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.fgViewBinding?.vpContent?.setCurrentItem(1, true)
    }
}
