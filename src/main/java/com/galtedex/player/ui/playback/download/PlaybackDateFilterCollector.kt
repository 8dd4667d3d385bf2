/*
 * Passes on only those day record query statuses whose calendar equals the main view model's
 * current playback date, so statuses for other days are dropped.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.DayVideoRecordQueryStatus
import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackDateFilterCollector(
    private val collector: FlowCollector<DayVideoRecordQueryStatus>,
    private val fragment: RecordListFragment<*>
) : FlowCollector<DayVideoRecordQueryStatus> {
    override suspend fun emit(value: DayVideoRecordQueryStatus) {
        if (value.dayVideoRecordBean.calendar == fragment.playbackDownloadMainVM.playbackDate.value) {
            collector.emit(value)
        }
    }
}
