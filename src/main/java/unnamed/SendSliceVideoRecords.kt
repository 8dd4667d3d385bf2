/*
 * Passes one slice's query outcome straight to onSliceVideoRecordsReceived, moving the shared
 * state arguments to the front and the per-slice success flag, records and last-slice flag to the
 * end, with no logic of its own.
 */
package unnamed

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A null sliceVideoRecords is passed along unchanged.
 */
suspend fun sendSliceVideoRecords(
    isSuccess: Boolean,//查询成功与否
    sliceVideoRecords: List<VideoRecordBean>?,
    isLastSlice: Boolean,//是否最后一段时间切片
    recordType: RecordStorage,
    dayVideoRecordBean: DayVideoRecordBean,
    model: RecordDownloadViewModel,
    callbackInHourDecreaseOrder: Boolean,
    hasFailHour: Ref.BooleanRef,
    queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>,
    dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
) = onSliceVideoRecordsReceived(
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
