/*
 * Turns a date picked on the timeline into a Calendar, shows it in the playback time view and
 * moves playback to that date. The view's right control is enabled only when TimeUtils.diffDay
 * from the selected time to now is positive.
 */
package com.galtedex.play2.ui.playback

import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.galtedex.core.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

class TimeLineSelectionHandler(
    private val fragment: PlayBackMainFragment
) : Function4<Int, Int, Int, Int, Unit> {
    
    override fun invoke(year: Int, month: Int, day: Int, monthPopup: Int) {
        DHTraceLogger.debug("GalteDexTimeLineTag", "monthPopup=${monthPopup}")
        val selectTime = Calendar.getInstance()
        selectTime.clearHmsm()
        selectTime.set(Calendar.YEAR, year)
        // Months arrive 1-based while Calendar months are 0-based, so March (3) is stored as 2.
        selectTime.set(Calendar.MONTH, month - 1)
        selectTime.set(Calendar.DAY_OF_MONTH, day)
        // monthPopup is a time of day in seconds, -1 when none is given
        if(monthPopup != -1){
            // Example: 3725 seconds gives hour 3725 / 3600 = 1, minute 125 / 60 = 2, second 125 %
            // 60 = 5, which is 01:02:05.
            selectTime.set(Calendar.HOUR_OF_DAY, monthPopup / 3600)
            selectTime.set(Calendar.MINUTE, (monthPopup % 3600) / 60)
            selectTime.set(Calendar.SECOND, (monthPopup % 3600) % 60)
        }else{
            // With no time given, the selection falls at midnight of the chosen day.
            selectTime.set(Calendar.HOUR_OF_DAY, 0)
            selectTime.set(Calendar.MINUTE, 0)
            selectTime.set(Calendar.SECOND, 0)
        }
        DHTraceLogger.debug("GalteDexTimeLineTag", "monthPopup startCalendar=${selectTime.time.formatToyyyyMMddhhmmss()}")
        val diffDay = TimeUtils.diffDay(selectTime.time.time, Date().time)
        fragment.fgViewBinding?.videoPlaybackTimeTv?.setTime(selectTime.time)
        fragment.fgViewBinding?.videoPlaybackTimeTv?.setRightEnable(diffDay > 0)
        // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            fragment.mPlaybackViewModel.changePlaybackDate(selectTime)
        }
    }
}
