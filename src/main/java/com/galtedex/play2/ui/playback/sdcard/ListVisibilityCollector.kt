/*
 * For each Boolean it receives, switches between the playback seekbar and the record list. True
 * shows the seekbar and false shows the list, but landscape always shows the list.
 */
package com.galtedex.play2.ui.playback.sdcard

import com.chad.library.adapter.base2.util.showByFlag
import kotlinx.coroutines.flow.FlowCollector

class ListVisibilityCollector(private val fragment: PlayBackSDCardFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        //横屏时隐藏seekbar，显示列表
        if (fragment.isLandscape) {
            fragment.fgViewBinding?.run {
                videoPlaybackSeekbar.showByFlag(false)
                rvRecordList.showByFlag(true)
            }
        } else {
            // If the binding is null, each safe call here does nothing.
            fragment.fgViewBinding?.videoPlaybackSeekbar?.showByFlag(value)
            fragment.fgViewBinding?.rvRecordList?.showByFlag(!value)
        }
    }
}
