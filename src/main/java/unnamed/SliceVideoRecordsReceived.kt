/*
 * Forwards one page or hour result unchanged to onSliceVideoRecordsReceived, so the pager and the
 * hour queries share a single handler for records, status and data emission. dayVideoRecordBean is
 * passed as that handler's day argument.
 */
package unnamed

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 分页单次返回 或小时查询结果返回
* */
internal suspend fun sliceVideoRecordsReceived(
    isSuccess:Boolean,
    sliceVideoRecords:MutableList<VideoRecordBean>,
    isLastSlice:Boolean,
    recordType: RecordStorage,
    dayVideoRecordBean: DayVideoRecordBean,
    model: RecordDownloadViewModel,
    callbackInHourDecreaseOrder: Boolean,
    hasFailHour: Ref.BooleanRef,
    queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>,
    dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
){
    // isLastSlice is passed through as computed by the caller, so deciding which result is final
    // stays with the caller.
    onSliceVideoRecordsReceived(
        recordType = recordType,
        day = dayVideoRecordBean,
        //viewModel obj
        model = model,

        //是否按小时倒序回调
        callbackInHourDecreaseOrder = callbackInHourDecreaseOrder,
        //是否存在失败的小时查询
        hasFailHour = hasFailHour,
        //查询状态 eventFlow
        queryStatusEmit = queryStatusEmit,
        //数据结果 eventFlow
        dataEmit =  dataEmit,

        isSuccess = isSuccess,
        sliceVideoRecords = sliceVideoRecords,
        isLastSlice = isLastSlice
    )
}
