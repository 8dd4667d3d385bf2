/*
 * Terminal collector that reacts to the phase of a day-record query: Start shows the loading bar,
 * a Doing update with failed hours drops this storage's cached day, and Done does nothing here.
 */
package com.galtedex.player.ui.playback

import com.galtedex.player.ui.DayVideoRecordQueryStatus
import com.galtedex.player.ui.QueryStatus
import kotlinx.coroutines.flow.FlowCollector

class QueryStatusCollector(
    private val fragment: PlaybackStorageFragment<*>
) : FlowCollector<DayVideoRecordQueryStatus> {
    override suspend fun emit(value: DayVideoRecordQueryStatus) {
        when (value.status) {
            QueryStatus.Start -> fragment.showLoadingProgressBar(true)
            is QueryStatus.Doing -> {
                if (value.hasFailHour) {
                    //如果查询的时候有失败的，不缓存数据
                    fragment.playbackViewModel.removeCurrentDayCache(fragment.storageType)
                }
            }

            QueryStatus.Done -> {
                //不在此处处理空列表状态。需要等到详细数据加载完成后再去处理
            }
        }
    }
}
