/*
 * Wraps a day record query status flow so that collectors see only statuses for the fragment's
 * selected playback date.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.DayVideoRecordQueryStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 使用于当前界面的回放日期数据
 *
 */
private class PlaybackDateFilteredFlow(
    private val flow: Flow<DayVideoRecordQueryStatus>,
    private val fragment: RecordListFragment<*>
) : Flow<DayVideoRecordQueryStatus>{
    /**
     * The date is compared at each emission, so changing it during collection changes which
     * statuses pass.
     */
    override suspend fun collect(collector: FlowCollector<DayVideoRecordQueryStatus>) {
        flow.collect(PlaybackDateFilterCollector(collector,fragment))
    }
}
