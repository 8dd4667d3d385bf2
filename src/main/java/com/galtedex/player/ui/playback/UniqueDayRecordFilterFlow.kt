/*
 * Filters day-record query results down to those for the device, channel and date the fragment
 * currently shows. Each upstream value is logged as JSON and then forwarded downstream only if its
 * dayVideoRecordBean matches. It must match the playInfoBean device, the channel from
 * getChannelIdForQueryLocalRecord, and the current playbackDate. Values that fail any test are
 * dropped.
 */
package com.galtedex.player.ui.playback

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.galtedex.player.ui.DayVideoRecordQueryStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UniqueDayRecordFilterFlow(
    private val flow: Flow<UniqueObj<DayVideoRecordQueryStatus>>,
    private val fragment: PlaybackStorageFragment<*>,
) : Flow<UniqueObj<DayVideoRecordQueryStatus>> {
    override suspend fun collect(
        collector: FlowCollector<UniqueObj<DayVideoRecordQueryStatus>>,
    ) {
        flow.collect(object : FlowCollector<UniqueObj<DayVideoRecordQueryStatus>> {
            override suspend fun emit(value: UniqueObj<DayVideoRecordQueryStatus>) {
                // A null data throws here, which ends the whole collection.
                val dayVideoRecordBean = value.data!!.dayVideoRecordBean

                DHTraceLogger.debug(
                    "406176",
                    "PlaybackStorageFragment === 过滤录像 === 数据：" + Gson().toJson(dayVideoRecordBean)
                )
                //==================过滤录像数据===================
                if (dayVideoRecordBean.deviceId
                    == fragment.playbackViewModel.playInfoBean.deviceId
                    && dayVideoRecordBean.channelId
                    == fragment.playbackViewModel.playInfoBean.getChannelIdForQueryLocalRecord().toString()
                    && dayVideoRecordBean.calendar
                    == fragment.playbackViewModel.playbackDate.value
                )
                {
                    collector.emit(value)

                }
            }
        })
    }
}
