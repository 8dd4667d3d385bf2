/*
 * Gives the shared record list screen its SD card variant: it supplies a fragment-scoped view
 * model, selects SD card storage, and reads the selected day record, the record results and the
 * query-job status from mRecordDownloadViewModel.
 */
package com.galtedex.play2.ui.playback.download.sd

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

class SdcardRecordListFragment : RecordListFragment<PlaybackDownloadRecordListVM>() {

    /**
     * The viewModels delegate creates this view model lazily on first access and scopes it to this
     * fragment.
     */
    override val vm by viewModels<PlaybackDownloadRecordListVM>()

    override fun initView() {
        super.initView()
    }

    override val storageType: RecordStorage get() {
        return RecordStorage.SDCardRecordStorage
    }

    // Falls back to an empty, finished query for today when no SD card record is selected
    override val intentDayRecordStatus: DayVideoRecordQueryStatus
        get() = mRecordDownloadViewModel.currentSdcardDayVideoRecord
            ?: DayVideoRecordQueryStatus(QueryStatus.Done, false, DayVideoRecordBean("", "", Calendar.getInstance(), false, mutableListOf()))
    /**
     * Day record results for SD card storage, each emission wrapped in UniqueObj.
     */
    override val recordListBeanFlow: SharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
        get() = mRecordDownloadViewModel.sdCardDayVideoRecords
    /**
     * Status of the running SD card record query, kept apart from the result flow above.
     */
    override val queryJobFlow: SharedFlow<DayVideoRecordQueryStatus>
        get() = mRecordDownloadViewModel.sdcardRecordQueryJobStatus

    override fun initObserver() {
        super.initObserver()
    }
}
