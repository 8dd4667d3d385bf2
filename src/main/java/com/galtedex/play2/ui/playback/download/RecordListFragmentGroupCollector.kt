/*
 * Collector stage that turns each pair of query status and day record bean into the same status
 * paired with records grouped by hour, then forwards that pair downstream.
 */
package com.galtedex.play2.ui.playback.download

import com.galtedex.play2.ui.playback.download.beans.VideoRecordWithDownloadStatus
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DayVideoRecordBean
import unnamed.QueryStatus

class RecordListFragmentGroupCollector(
    private val collector: FlowCollector<Pair<QueryStatus, List<VideoRecordWithDownloadStatus>>>,
    private val fragment: RecordListFragment<*>
) : FlowCollector<Pair<QueryStatus, DayVideoRecordBean>> {

    override suspend fun emit(value: Pair<QueryStatus, DayVideoRecordBean>) {
        val queryStatus = value.first
        val queryResult = value.second
        val recordList = queryResult.recordList
        // A new reversed, mutable copy is made, so the bean's own recordList keeps its order while
        // both lists go to the grouping.
        val bean = queryResult.recordList.reversed().toMutableList()
        // %%%%%%%%%%% 执行分组操作 %%%%%%%%%%
        val temp =
            with(fragment) {
                recordList.groupByHours(
                    bean,
                    playbackDownloadMainVM.devicePlayEntity
                )
            }

        // The query status is passed on unchanged.
        collector.emit(queryStatus to temp)
    }
}
