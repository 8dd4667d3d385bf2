/*
 * Each emit ignores its value and syncs the fragment to the playing record, if any: it selects the
 * matching tab and moves the playback date to the record's day.
 */
package com.galtedex.play2.ui.playback

import com.galtedex.play2.util.MessageUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理回放界面刷新
 */
internal class PlayingRecordTabCollector(
    private val fragment: PlayBackMainFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val playingRecord = fragment.mPlayViewModel.playingRecord
        playingRecord?.let {
            // Tab 0 is selected for cloud records, tab 1 otherwise.
            if (playingRecord.isCloud) {
                fragment.fgViewBinding?.tabGroup?.getTabAt(0)?.select()
            } else {
                fragment.fgViewBinding?.tabGroup?.getTabAt(1)?.select()
            }

            val monthDay = MessageUtil.timestampToDayCalendar(it.startTime.time)
            // The date changes only when the record's day differs from the current calendar,
            // compared in millis.
            if (monthDay.timeInMillis != fragment.mPlaybackViewModel.getCurrentCalendar().timeInMillis) {
                fragment.mPlaybackViewModel.changePlaybackDate(
                    MessageUtil.timestampToDayCalendar(
                        it.startTime.time
                    )
                )
            }
        }
    }
}
