/*
 * Shows the emitted date in the playback time view and enables its right control only when
 * TimeUtils.diffDay returns a positive value.
 */
package com.galtedex.play2.ui.playback

import com.galtedex.core.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理回放界面刷新
 */
internal class TimeSelectCollector(
    private val fragment: PlayBackMainFragment
) : FlowCollector<Calendar> {

    override suspend fun emit(value: Calendar) {
        // Measured against the current clock on every emit.
        val diffDay = TimeUtils.diffDay(value.time.time, Date().time)

        fragment.fgViewBinding?.videoPlaybackTimeTv?.setTime(value.time)
        fragment.fgViewBinding?.videoPlaybackTimeTv?.setRightEnable(diffDay > 0)
    }
}
