/*
 * Forwards a day-record query status downstream only when its bean matches the fragment's current
 * playback target, dropping the rest without notice.
 */
package com.galtedex.player.ui.playback

import com.galtedex.player.ui.DayVideoRecordQueryStatus
import kotlinx.coroutines.flow.FlowCollector

class DayRecordFilterCollector(
    private val downstream: FlowCollector<DayVideoRecordQueryStatus>,
    private val fragment: PlaybackStorageFragment<*>
) : FlowCollector<DayVideoRecordQueryStatus> {
    override suspend fun emit(value: DayVideoRecordQueryStatus) {
        // The bean's channel id is a string, so the query channel id goes through toString()
        // first; the date is read from playbackDate at each emit.
        val dayVideoRecordBean = value.dayVideoRecordBean
        //只保留与当前设备、通道、日期一致的数据，其他数据丢弃。
        if (dayVideoRecordBean.deviceId == fragment.playbackViewModel.playInfoBean.deviceId
            && dayVideoRecordBean.channelId == fragment.playbackViewModel.playInfoBean.getChannelIdForQueryLocalRecord().toString()
            && dayVideoRecordBean.calendar == fragment.playbackViewModel.playbackDate.value
        ) {
            downstream.emit(value)
        }
    }
}
