/*
 * Supplies the shared record list base with its cloud-storage sources: its own view model, the
 * storage type, and two shared flows and the current day status, all read from
 * mRecordDownloadViewModel.
 */
package com.galtedex.play2.ui.playback.download.cloud

import androidx.fragment.app.viewModels

import com.galtedex.play2.ui.playback.download.PlaybackDownloadRecordListVM
import com.galtedex.play2.ui.playback.download.RecordListFragment

import java.util.Calendar

import kotlinx.coroutines.flow.SharedFlow

import unnamed.DayVideoRecordBean
import unnamed.DayVideoRecordQueryStatus
import unnamed.QueryStatus
import unnamed.RecordStorage
import unnamed.UniqueObj

class CloudRecordListFragment : RecordListFragment<PlaybackDownloadRecordListVM>() {
    override val vm: PlaybackDownloadRecordListVM by viewModels()

    override val storageType: RecordStorage = RecordStorage.CloudRecordStorage

    override val recordListBeanFlow: SharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
        get() = mRecordDownloadViewModel.cloudDayVideoRecordBean

    override val queryJobFlow: SharedFlow<DayVideoRecordQueryStatus>
        get() = mRecordDownloadViewModel.cloudRecordQueryJobStatus

    /**
     * When no current cloud day record is set, falls back to a finished query (QueryStatus.Done)
     * over an empty bean stamped with the current time, so the base class always receives a
     * non-null status.
     */
    override val intentDayRecordStatus: DayVideoRecordQueryStatus
        get() = mRecordDownloadViewModel.currentCloudDayVideoRecord ?: DayVideoRecordQueryStatus(
            QueryStatus.Done,
            false,
            DayVideoRecordBean("", "", Calendar.getInstance(), true, arrayListOf()))
}
