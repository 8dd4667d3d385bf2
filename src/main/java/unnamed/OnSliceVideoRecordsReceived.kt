/*
 * Merges one slice of a day's query results into that day's record list and emits a snapshot of
 * the day's state to both flows. New records are appended, passed through model.dealRecord and, if
 * asked, sorted newest first. A failed slice sets the shared hasFailHour flag, and nothing here
 * clears it, so later slices of the same query still report the failure.
 */
package unnamed

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 合并切片记录并通知查询状态（分页单次返回或小时查询结果返回）
 */
suspend fun onSliceVideoRecordsReceived(
    recordType: RecordStorage,
    day: DayVideoRecordBean,
    model: RecordDownloadViewModel,
    callbackInHourDecreaseOrder: Boolean,
    hasFailHour: Ref.BooleanRef,
    queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>,
    dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>,
    isSuccess: Boolean,
    sliceVideoRecords: List<VideoRecordBean>?,
    isLastSlice: Boolean
) {
    DHTraceLogger.debug(
        "406176",
        "RecordDownloadViewModel === pageQueryRecords === onSliceVideoRecordsReceived $recordType,isSuccess:$isSuccess, sliceVideoRecordSize:${sliceVideoRecords?.size},isLastSlice:$isLastSlice",
    )
    day.recordList += sliceVideoRecords.orEmpty()
    day.recordList = model.dealRecord(day.recordList.toMutableList())
    if (callbackInHourDecreaseOrder) {
        day.recordList = ArrayList(day.recordList.sortedByDescending { it.startTime })
    }
    if (!isSuccess) {
        hasFailHour.element = true
    }
    val status = DayVideoRecordQueryStatus(
        if (isLastSlice) QueryStatus.Done else QueryStatus.Doing,
        hasFailHour.element,
        day.clone()
    )
    queryStatusEmit.emit(status)
    dataEmit.emit(UniqueObj(status))
    if (isLastSlice) {
        // The day's entry in queryJobMap is set to null only after the last slice's status has
        // been emitted.
        model.queryJobMap[day] = null
    }
}
