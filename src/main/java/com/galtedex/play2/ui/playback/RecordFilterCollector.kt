/*
 * Shows or hides the record-filter icon according to whether the emitted device entity supports
 * record-type queries, logging the flag first.
 */
package com.galtedex.play2.ui.playback

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理回放界面刷新
 */
internal class RecordFilterCollector(
    private val fragment: PlayBackMainFragment
) : FlowCollector<DevicePlayEntity> {

    override suspend fun emit(value: DevicePlayEntity) {
        DHTraceLogger.debug("supportRecordType", "is=${value.isSupportRecordTypeQuery}")
        // Nothing changes while the binding is null.
        fragment.fgViewBinding?.ivRecordFilter?.showByFlag(value.isSupportRecordTypeQuery)
    }
}
