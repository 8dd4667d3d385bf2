/*
 * Watches the fragment's queryJobFlow and calls stopQueryJob each time a query status of Start
 * arrives; all other statuses are ignored.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.DayVideoRecordQueryStatus
import com.galtedex.player.ui.QueryStatus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class StopQueryJobOnStart(private val fragment: RecordListFragment<*>) {

    /**
     * Suspends until queryJobFlow completes or the calling coroutine is cancelled. A
     * non-DayVideoRecordQueryStatus value makes the map cast throw.
     */
    suspend operator fun invoke() {
        // collect() 方法仅接收一个 FlowCollector 类型的参数
        fragment.queryJobFlow
            .map { value ->
                (value as DayVideoRecordQueryStatus)
            }.filter { data ->
                data.status == QueryStatus.Start//只处理 QueryStatus.Start 的数据过滤
            }
            .collect {
                fragment.stopQueryJob()
            }
    }
}
