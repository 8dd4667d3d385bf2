/*
 * Pages through the video records of one time slice, calling pageQuery with 500-record pages until
 * a page comes back shorter than 500, and wraps the whole loop in runCatching so a thrown error
 * becomes a failed Result. Each page drops records under 3 in duration and clamps the remaining
 * start and end times into the minStartDate to maxEndDate window. Each cleaned page goes to
 * sendSliceVideoRecords in a coroutine launched on the Main dispatcher, and the loop does not wait
 * for that delivery before querying the next page.
 */
package unnamed

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * lastEndTime and hour are read from their Ref holders on every page, so the queried range end and
 * the last-slice check use whatever values they hold at that moment.
 */
suspend fun pageQueryRecordsLoop(
    scope: CoroutineScope,
    beginTime: String,
    lastEndTime: Ref.ObjectRef<String>,
    hour: Ref.IntRef,
    pageQuery: (
        deviceId: String,
        channelId: String,
        beginStr: String,
        endStr: String,
        isPaasDevice: Boolean,
        token: String,
        page: Int,
        pageSize: Int
    ) -> List<VideoRecordBean>,
    deviceId: String,
    channelId: String,
    isPaasDevice: Boolean,
    token: String,
    /*下面2个属性用来过滤异常数据使用*/
    maxEndDate: Date,
    minStartDate: Date,
    recordType: RecordStorage,
    dayVideoRecordBean: DayVideoRecordBean,
    model: RecordDownloadViewModel,
    callbackInHourDecreaseOrder: Boolean,
    hasFailHour: Ref.BooleanRef,
    queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>,
    dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
) = runCatching {
    var morePage: Boolean
    var start = 1
    do {
        // Reset on each page, so only the current page's query result decides the success flag
        // that is delivered.
        var isSuccess = true//失败判断置为成功
        DHTraceLogger.debug("118625", "RecordDownloadViewModel supportSNDMV start $beginTime endTime,${lastEndTime.element}")
        val pageInfo = runCatching {
            pageQuery(
                deviceId,
                channelId,
                beginTime,
                lastEndTime.element,
                isPaasDevice,
                token,
                start,
                500
            )
        }.onFailure {
            // The failed page then falls back to an empty list, and since its size is 0 rather
            // than 500, paging stops after this page is delivered as unsuccessful.
            isSuccess = false
        }.getOrDefault(mutableListOf())

        DHTraceLogger.debug("118625", "RecordDownloadViewModel === pageQueryRecords === finish ,retSize:" + pageInfo.size)

        // After cancellation the runCatching block ends normally with Unit, and this page is not
        // delivered.
        if (!scope.isActive) return@runCatching

        //查看是否查询完分片
        morePage = pageInfo.size == 500
        // pageQuery takes a 1-based start index (range "start-(start+499)"), so the next page
        // starts right after this one
        start += 500
        //处理服务错误数据，返回的开始时间或则结束时间不在分片内的处理
        val recordBeanList = pageInfo
            .filter { bean ->
                bean.duration >= 3
            }
            .map { recordBean ->
                //处理结束时间比当前查询时间大的数据
                if (recordBean.endTime.time > maxEndDate.time) {
                    // A copy of maxEndDate is assigned, so later changes to the record's endTime
                    // cannot alter the bound; for example, a 10:05 end with a 10:00 bound becomes
                    // 10:00.
                    runCatching { maxEndDate.clone() as Date }.getOrNull()?.let { recordBean.endTime = it }
                }
                //处理开始时间比当前查询时间小的数据
                if (recordBean.startTime.time < minStartDate.time) {
                    runCatching { minStartDate.clone() as Date }.getOrNull()?.let { recordBean.startTime = it }
                }
                // The same bean instances are returned after being changed in place, so pageInfo
                // holds the clamped times too.
                recordBean
            }

        // True only on the final, short page when hour is 0; for example, hour 0 with 120 records
        // gives true, and hour 0 with 500 records gives false.
        val isCurrentSliceHasMoreData = hour.element == 0 && !morePage
        scope.launch(Dispatchers.Main) {
            sendSliceVideoRecords(
                isSuccess = isSuccess,
                sliceVideoRecords = recordBeanList,
                dayVideoRecordBean = dayVideoRecordBean,
                isLastSlice = isCurrentSliceHasMoreData,
                recordType = recordType,
                model = model,
                callbackInHourDecreaseOrder = callbackInHourDecreaseOrder,
                hasFailHour = hasFailHour,
                queryStatusEmit = queryStatusEmit,
                dataEmit = dataEmit
            )

        }
    } while (morePage)
}
