/*
 * Configures the base record list fragment for cloud recordings: it binds its own view model,
 * reports cloud record storage, and takes the current day record, the day-record stream and the
 * query status stream from the shared video record view model; the setup hooks only defer to the
 * base.
 */
package com.galtedex.player.ui.playback.cloud

import androidx.fragment.app.viewModels
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.galtedex.player.ui.DayVideoRecordBean
import com.galtedex.player.ui.DayVideoRecordQueryStatus
import com.galtedex.player.ui.QueryStatus
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.player.ui.playback.UniqueObj
import com.galtedex.player.ui.playback.download.RecordListFragment
import kotlinx.coroutines.flow.SharedFlow
import java.util.Calendar

/**
 * 当前选择的日期视频
 */
class CloudRecordListFragment:RecordListFragment<CloudRecordListVM>() {

    override val vm by viewModels<CloudRecordListVM>()


    override val intentDayRecordStatus: DayVideoRecordQueryStatus
        get() = videoRecordShareViewModel.currentCloudDayVideoRecord ?: let {
            // When no cloud day record is held yet, a finished query with an empty record list
            // dated now is returned, built anew on each read.
            DayVideoRecordQueryStatus(QueryStatus.Done, false, DayVideoRecordBean("", "", Calendar.getInstance(), true, ArrayList<VideoRecordBean>()))
        }

    override val storageType: RecordStorage get() = RecordStorage.CloudRecordStorage

    override val recordListBeanFlow: SharedFlow<UniqueObj<DayVideoRecordQueryStatus>> get() =
            videoRecordShareViewModel.cloudDayVideoRecordBean

    override val queryJobFlow: SharedFlow<DayVideoRecordQueryStatus> get() =
            videoRecordShareViewModel.cloudRecordQueryJobStatus

    override fun initView() {
        super.initView()
    }



    override fun initObserver() {
        super.initObserver()
    }
}
