/*
 * Renders the result of a day-record query on the playback fragment. Each wrapped status is first
 * stored in the shared view model slot for this fragment's storage. The fragment then records
 * which device, channel and date it last showed. Finally, either the seek bar receives the clips
 * or, once the query is Done with no clips, the code chooses an empty hint or a service-stopped
 * hint. An empty result whose query has not finished leaves the loading bar up.
 */
package com.galtedex.player.ui.playback

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.toInt
import com.talberel.businesslogic.utils.RestApiUtil
import com.talberel.entitydefine.ChannelInfo
import com.google.gson.Gson
import com.galtedex.core.utils.Utils
import com.galtedex.player.R
import com.galtedex.player.ui.DayVideoRecordQueryStatus
import com.galtedex.player.ui.QueryStatus
import kotlinx.coroutines.flow.FlowCollector

class RecordListCollector(
    private val fragment: PlaybackStorageFragment<*>
) : FlowCollector<UniqueObj<DayVideoRecordQueryStatus>> {
    override suspend fun emit(value: UniqueObj<DayVideoRecordQueryStatus>) {
        // Only cloud and SD card storage have a slot that keeps the latest status; other storage
        // types skip saving it.
        when (fragment.storageType) {
            RecordStorage.CloudRecordStorage -> {
                fragment.videoRecordShareViewModel.currentCloudDayVideoRecord = value.data
            }

            RecordStorage.SDCardRecordStorage -> {
                fragment.videoRecordShareViewModel.currentSdcardDayVideoRecord = value.data
            }

            else -> {}
        }
        val dayVideoRecordBean = value.data.dayVideoRecordBean
        DHTraceLogger.debug(
            "406176",
            "PlaybackStorageFragment === 过滤录像111 === 数据：" + Gson().toJson(dayVideoRecordBean)
        )
        // Marks the fragment as current for this device, channel and date as soon as there is
        // something to show or the query has ended. StorageChangeCollector compares against these
        // fields to skip repeat refreshes. An empty, unfinished result leaves them untouched, so a
        // later storage switch still triggers a reload.
        if (dayVideoRecordBean.recordList.isNotEmpty() || value.data.status == QueryStatus.Done) {
            fragment.showLoadingProgressBar(false)
            fragment.currentDeviceId = fragment.playbackViewModel.playInfoBean.deviceId
            fragment.currentChannelIdId =
                fragment.playbackViewModel.playInfoBean.getChannelIdForQueryLocalRecord().toString()
            fragment.currentPlaybackDateId = fragment.playbackViewModel.playbackDate.value
        }

        if (dayVideoRecordBean.recordList.isNotEmpty()) {
            fragment.showLoadingProgressBar(false)
            fragment.showRecordSeekBarLayout(true)
            fragment.showStorageErrorHint(false)
            // When the seek bar is absent, the clips are not drawn, but the layout and hint
            // changes above still apply.
            fragment.getRCTVideoPlayBackSeekBar()?.let { seekBar ->
                DHTraceLogger.debug(
                    "406176",
                    "PlaybackStorageFragment === 过滤录像111 === setClipVideoRecords"
                )
                seekBar.setClipVideoRecords(dayVideoRecordBean.recordList, true)
            }
        } else {
            DHTraceLogger.debug(
                "406176",
                "PlaybackStorageFragment === 过滤录像111 === 数据为空，查询状态：" + value.data.status
            )
            // An empty result is acted on only when the query is Done; Start or Doing with no
            // records keeps the current view while loading goes on.
            when (value.data.status) {
                is QueryStatus.Done -> {
                    fragment.showRecordSeekBarLayout(false)
                    fragment.showLoadingProgressBar(false)
                    //空录像错误状态显示
                    if (fragment.storageType == RecordStorage.SDCardRecordStorage) {
                        DHTraceLogger.debug(
                            "406176",
                            "PlaybackStorageFragment === 过滤录像111 === 数据为空，暂无SD卡录像"
                        )
                        fragment.showStorageErrorHint(false)
                        fragment.showNonStorageErrorHint(
                            true,
                            Utils.getApp().getString(R.string.video_playback_sdcard_empty)
                        )
                    } else {
                        // csStatus is converted to an Int, with 0 used when toInt() yields null,
                        // and then mapped to a cloud storage state.
                        val csStatus = RestApiUtil.getCloudStorageState(
                            fragment.playbackViewModel.playInfoBean.csStatus.toInt() ?: 0
                        )
                        DHTraceLogger.debug("406176", "PlaybackStorageFragment === 过滤录像111 === $csStatus")
                        if (csStatus == ChannelInfo.CloudStorageState.Stop) {
                            //云录像服务状态为停止
                            fragment.showNonStorageErrorHint(false)
                            fragment.showStorageErrorHint(true)
                        } else {
                            //云录像服务状态不是停止，则显示空录像
                            DHTraceLogger.debug(
                                "406176",
                                "PlaybackStorageFragment === 过滤录像111 === 数据为空，暂无云录像"
                            )
                            fragment.showStorageErrorHint(false)
                            // This branch is reached only for storage other than SD card, so the
                            // SD card string here applies only to types that are neither cloud nor
                            // SD card.
                            fragment.showNonStorageErrorHint(
                                true,
                                Utils.getApp().getString(
                                    if (fragment.storageType == RecordStorage.CloudRecordStorage) R.string.video_playback_cloud_empty
                                    else R.string.video_playback_sdcard_empty
                                )
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
