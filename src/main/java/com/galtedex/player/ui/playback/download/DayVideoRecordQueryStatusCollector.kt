/*
 * Handles day record query statuses for a record list fragment, acting only when a query is done
 * and ignoring start and in-progress statuses.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.DayVideoRecordQueryStatus
import com.galtedex.player.ui.QueryStatus
import kotlinx.coroutines.flow.FlowCollector

private class DayVideoRecordQueryStatusCollector<T : PlaybackDownloadRecordListVM>(private val fragment: RecordListFragment<T>) :
    FlowCollector<DayVideoRecordQueryStatus> {
    override suspend fun emit(status: DayVideoRecordQueryStatus) {
        when (status.status) {
            QueryStatus.Done -> {
                // When any hour of the day failed, the current day's cache for this storage type
                // is removed before the refresh indicator is finished.
                if (status.hasFailHour) {
                    fragment.playbackDownloadMainVM.removeCurrentDayCache(fragment.storageType)
                }
                fragment.fgViewBinding?.lryRecordRefresh?.finishRefresh()
            }
            QueryStatus.Start -> {}
            is QueryStatus.Doing -> {}
        }
    }
}
