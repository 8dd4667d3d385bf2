/*
 * Holds one page's outcome and passes it to onSliceVideoRecordsReceived when invoked. The shared
 * Ref holder and both flows are passed through unchanged, with isSuccess, the records and
 * isLastSlice moved to the end of the argument list.
 */
package com.galtedex.player.ui

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.player.ui.playback.UniqueObj
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow

class SliceVideoRecordsReceivedCoroutine(
    private val isSuccess: Boolean,
    private val sliceVideoRecords: List<VideoRecordBean>,
    private val isLastSlice: Boolean,
    private val recordType: RecordStorage,
    private val dayVideoRecordBean: DayVideoRecordBean,
    private val viewModel: VideoRecordShareViewModel,
    private val callbackInHourDecreaseOrder: Boolean,
    private val hasFailHour: Ref.BooleanRef,
    private val queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>?,
    private val dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>,
    ){
     /**
      * Suspends until onSliceVideoRecordsReceived returns, so the launching coroutine finishes
      * only after this page has been fully handled.
      */
     suspend operator fun invoke(){
        onSliceVideoRecordsReceived(
            recordType,
            dayVideoRecordBean,
            viewModel,
            callbackInHourDecreaseOrder,
            hasFailHour,
            queryStatusEmit,
            dataEmit,
            isSuccess,
            sliceVideoRecords,
            isLastSlice,
        )
    }
}
