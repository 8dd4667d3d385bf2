/*
 * Updates the speed label with the record controller's text for the emitted entity, then refreshes
 * the bottom bar items.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector

class RecordSpeedCollector(private val activity: VideoMainActivity) : FlowCollector<DevicePlayEntity> {
    override suspend fun emit(value: DevicePlayEntity) {
        val devicePlayEntity = value
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragment === uiSpeedStatus === 录像倍数设置：" + devicePlayEntity.speed
        )
        // If the record controller is null, the label is given null.
        activity.actViewBinding.ivRecordVerticalSpeed.setText(
            activity.mVideoPlayModel.mRecordMainController?.getRecordSpeedText(devicePlayEntity)
        )
        // In landscape the speed item is also refreshed. The record item below is refreshed in
        // both orientations.
        if (activity.mVideoPlayModel.isLandScape) {
            activity.mVideoPlayModel.updateBottomItemBar(
                MultiWindowBottomBarItemKey.RECORD_SPEED
            )
        }
        activity.mVideoPlayModel.updateBottomItemBar(MultiWindowBottomBarItemKey.RECORD)
    }
}
