/*
 * Formats each recording time value with TimeDataHelper and shows it on the model's record view.
 */
package com.galtedex.player.humanoidui

import com.galtedex.core.utils.TimeDataHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * 录像时间流收集类
 */
internal class RecordTimeCollector(
    private val fragment: DoorPlayFragment
): FlowCollector<Long>{
    override suspend fun emit(value: Long) {
        val recordView = fragment.mVideoPlayFragmentModel.getRecordView()
        val recordTime = TimeDataHelper.getDateHMSGMT(value)
        // Skipped when getRecordView returns null, though the formatting has already run.
        recordView?.setPlayRecordTime(recordTime)
    }
}
