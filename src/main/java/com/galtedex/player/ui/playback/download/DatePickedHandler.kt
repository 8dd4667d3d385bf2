/*
 * Reacts to a date picked in the calendar dialog by building a Calendar for it and showing it in
 * the fragment's time view. It then sets the next-day button from the day difference to now and
 * switches playback to that date.
 */
package com.galtedex.player.ui.playback.download

import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base2.util.clearHmsm
import com.galtedex.core.ui.calendar.DahuaCalendarDialog
import com.galtedex.core.utils.TimeUtils

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

internal class DatePickedHandler(
    private val fragment: PlaybackDownloadMainFragment,
    private val dialog: DahuaCalendarDialog
) : Function3<Int, Int, Int, Unit> {
    override fun invoke(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance().apply {
            clearHmsm()
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, day)
        }
        val diffDay = TimeUtils.diffDay(calendar.timeInMillis, Date().time)
        fragment.videoPlaybackTimeTv.setTime(calendar.time) // 时间
        fragment.videoPlaybackTimeTv.setRightEnable(diffDay > 0) // 下一天按钮禁用/启用
        // Running in the dialog's lifecycleScope cancels the date change if the dialog is
        // destroyed first.
        dialog.lifecycleScope.launch {
            fragment.changePlaybackDateFromPicker(calendar)
        }
    }
}
