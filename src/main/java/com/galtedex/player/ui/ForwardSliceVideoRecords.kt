/*
 * Turns one slice's query result into a call to onSliceVideoRecordsReceived. The success flag,
 * slice records and last-slice flag move from the front of the argument list to the end.
 */
package com.galtedex.player.ui

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.player.ui.playback.UniqueObj
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.jvm.internal.Ref

private suspend fun forwardSliceVideoRecords(
    isSuccess: Boolean,
    sliceVideoRecords: List<VideoRecordBean>,
    isLastSlice: Boolean,
    recordType: RecordStorage,
    dayVideoRecordBean: DayVideoRecordBean,
    model: VideoRecordShareViewModel,
    callbackInHourDecreaseOrder: Boolean,
    hasFailHour: Ref.BooleanRef,
    queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>?,
    dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
) {
    // The Ref holder and the flows are passed as the same objects, so changes the receiver makes
    // to hasFailHour are visible to the caller.
    onSliceVideoRecordsReceived(
        recordType,
        dayVideoRecordBean,
        model,
        callbackInHourDecreaseOrder,
        hasFailHour,
        queryStatusEmit,
        dataEmit,
        isSuccess,
        sliceVideoRecords,
        isLastSlice
    )
}
