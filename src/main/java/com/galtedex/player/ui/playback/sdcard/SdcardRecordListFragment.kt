/*
 * Plugs the SD-card data sources into the generic record list fragment. It supplies the SD-card
 * storage type, the current SD-card day record and the two SD-card flows, all read from the shared
 * video record view model. The initView and initObserver overrides only defer to the base
 * fragment.
 */
package com.galtedex.player.ui.playback.sdcard

import androidx.fragment.app.viewModels

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.galtedex.player.ui.DayVideoRecordBean
import com.galtedex.player.ui.DayVideoRecordQueryStatus
import com.galtedex.player.ui.QueryStatus
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.player.ui.playback.UniqueObj
import com.galtedex.player.ui.playback.download.RecordListFragment

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.flow.SharedFlow

class SdcardRecordListFragment : RecordListFragment<PlaybackDownloadLocalRecordListVM>() {

    override val vm: PlaybackDownloadLocalRecordListVM by viewModels()

    override fun initView() {
        super.initView()
    }


    override val intentDayRecordStatus: DayVideoRecordQueryStatus
        get() {
        val dayVideoRecordBean = videoRecordShareViewModel.currentSdcardDayVideoRecord
        // When no SD-card day record is current, a Done status with no failed hours and an empty
        // day bean is returned instead of null: empty strings, the current time, false and an
        // empty record list.
        return dayVideoRecordBean ?: DayVideoRecordQueryStatus(
            status = QueryStatus.Done,
            hasFailHour = false,
            dayVideoRecordBean = DayVideoRecordBean("", "", Calendar.getInstance(), false, ArrayList<VideoRecordBean>())
        )

    }

    override val storageType: RecordStorage
        get() = RecordStorage.SDCardRecordStorage

    override val recordListBeanFlow: SharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
        get() = videoRecordShareViewModel.sdCardDayVideoRecords

    override val queryJobFlow: SharedFlow<DayVideoRecordQueryStatus>
        get() = videoRecordShareViewModel.sdcardRecordQueryJobStatus

    override fun initObserver() {
        super.initObserver()
    }


}
