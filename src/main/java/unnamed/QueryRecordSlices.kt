/*
 * Pages through the video records of one time window, 500 per query, until a query returns a short
 * page. Each page is filtered, clipped to the day bounds and handed to sliceVideoRecordsReceived
 * in its own coroutine on the Main dispatcher. The loop does not wait for that coroutine before
 * sending the next query. Any exception outside the per-page query is turned into a failed Result
 * by the outer runCatching.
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
 * 切片查询录像
 * */
internal suspend fun CoroutineScope.queryRecordSlices(
    beginTime: String,
    endTime: String,
    //为0时才可能是最后一片
    hour: Ref.IntRef,
    //单次分页查询方法
    pageQuery: (String, String, String, String, Boolean, String, Int, Int) -> List<VideoRecordBean>,
    //设备id
    deviceId:String,
    //通道号
    channelId:String,
    //是否是Paas设备
    isPaasDevice:Boolean,
    //登录凭证
    token:String,
    //当前最大截止时间
    maxEndDate:Date,
    //当前最小起始时间
    minStartDate:Date,
    //录像存储类型
    recordType: RecordStorage,
    //当前的 DayVideoRecordBean obj
    dayVideoRecordBean:DayVideoRecordBean,
    //viewModel obj
    model: RecordDownloadViewModel,

    //是否按小时倒序回调
    callbackInHourDecreaseOrder: Boolean,
    //是否存在失败的小时查询
    hasFailHour: Ref.BooleanRef,
    //查询状态 eventFlow
    queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>,
    //数据结果 eventFlow
    dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
):Result<Unit> = runCatching {
    var isContinue = true
    var start = 1

    while (isContinue){
        DHTraceLogger.debug("118625","RecordDownloadViewModel supportSNDMV start $beginTime endTime,$endTime")
        // A throwing query becomes (false, empty list). An empty page is never full, so the loop
        // still reports this failure and then stops.
        val sliceRecord = runCatching {
            val retList = pageQuery(deviceId, channelId, beginTime, endTime, isPaasDevice, token, start, 500)
            true to retList
        }.getOrElse { false to mutableListOf<VideoRecordBean>() }
        DHTraceLogger.debug("118625","RecordDownloadViewModel === pageQueryRecords === finish ,retSize:${sliceRecord.second.size}")
        // When the scope is cancelled, the page just fetched is dropped rather than delivered.
        if (!isActive) break
        //满页时继续查询
        isContinue = sliceRecord.second.size == 500
        val isLastPage = !isContinue
        // pageQuery takes a 1-based start index (range "start-(start+499)"), so the next page
        // starts right after this one
        start += 500
        // Drops records whose duration is below 3. It then trims each remaining record so it lies
        // within minStartDate..maxEndDate. Each record gets its own clone of the bound, so the
        // records never share the caller's Date object. If cloning fails, that time is left
        // unclipped.
        val recordList = ArrayList(sliceRecord.second).filter { it.duration >= 3}.mapNotNull {
            if (it.endTime.time > maxEndDate.time){
                runCatching { maxEndDate.clone() as Date}.getOrNull()?.let { safeDate -> it.endTime = safeDate }
            }
            if (it.startTime.time < minStartDate.time ){
                runCatching { minStartDate.clone() as Date }.getOrNull()?.let { safeDate -> it.startTime = safeDate }
            }
            it
        }.toMutableList()

        launch(Dispatchers.Main) {
            // isLastSlice is true only for the short page when hour is 0. A 120-record page with
            // hour 0 gives true, and with hour 3 gives false.
            sliceVideoRecordsReceived(
                isSuccess =  sliceRecord.first,
                sliceVideoRecords = recordList,
                isLastSlice = hour.element == 0 && isLastPage,
                recordType = recordType,
                dayVideoRecordBean = dayVideoRecordBean,
                model = model,
                callbackInHourDecreaseOrder = callbackInHourDecreaseOrder,
                hasFailHour = hasFailHour,
                queryStatusEmit = queryStatusEmit,
                dataEmit = dataEmit
            )
        }
    }
}
