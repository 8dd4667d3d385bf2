/*
 * Pages through the video records of one hour of a day, 30 at a time, through the supplied
 * pageQuery function, and hands each page to sendSliceVideoRecords on the main dispatcher.
 * queryHour loops while a page comes back full and narrows the query window past the last record.
 * Cloud queries pull the end back to that record's start, and other queries push the start forward
 * to its end. Each page drops records shorter than 3 and clamps their times into [minStartDate,
 * maxEndDate] before dispatch. The flows, hasFailHour, the model and the day bean are passed
 * straight to sendSliceVideoRecords.
 */
package unnamed

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.cloneAndSetHourBegin
import com.chad.library.adapter.base2.util.cloneAndSetHourEnd
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HourRecordPageQuery(private val calendar: Calendar,
                          private val hour: Int,
                          private val isCloud: Boolean,
                          private val pageQuery: (String, String, String, String, Boolean, String, Int, Int) -> List<VideoRecordBean>,
                          private val deviceId: String,
                          private val channelId: String,
                          private val isPaasDevice: Boolean,
                          private val token: String,
                          private val maxEndDate: Date,
                          private val minStartDate: Date,
                          private val recordType: RecordStorage,
                          private val dayVideoRecordBean: DayVideoRecordBean,
                          private val model: RecordDownloadViewModel,
                          private val callbackInHourDecreaseOrder: Boolean,
                          private val hasFailHour: Ref.BooleanRef,
                          private val queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>,
                          private val dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
) {
    /**
     * A throwing pageQuery is caught per page and reported as an unsuccessful empty page, which
     * also ends the loop because 0 is not 30. The returned Result fails only when code outside
     * that inner call throws, such as date formatting.
     */
    suspend fun queryHour(scope: CoroutineScope): Result<Unit> {
        return runCatching {
            var start = calendar.cloneAndSetHourBegin(hour).formatToyyyyMMddhhmmss()
            // The window runs from the beginning to the end of the same hour, since hour + 1 - 1
            // is hour.
            var endTime = calendar.cloneAndSetHourEnd(hour + 1 - 1).formatToyyyyMMddhhmmss()
            var stillHasRecordsInThisHour = true
            while (stillHasRecordsInThisHour) {
                DHTraceLogger.debug(
                    "406176", "RecordDownloadViewModel === pageQueryRecords === while," +
                            "start:$start " + "endTime:$endTime"
                )
                val (isSuccess, tempList) = runCatching {
                    // This always asks for page 1 of size 30, because later pages come from moving
                    // the window, not from raising the page number.
                    true to pageQuery(
                        deviceId,
                        channelId,
                        start,
                        endTime,
                        isPaasDevice,
                        token,
                        1,
                        30
                    )
                }.getOrElse {
                    false to arrayListOf<VideoRecordBean>()
                }
                DHTraceLogger.debug(
                   "406176", "RecordDownloadViewModel === pageQueryRecords === while," +
                            "finish ,retSize:${tempList.size}"
                )
                // This is checked after the call returns, so a cancelled scope discards the page
                // just fetched instead of dispatching it.
                if (!scope.isActive)
                    break
                // A full page means more records may remain in this hour; move the query window past the last one
                stillHasRecordsInThisHour = tempList.size == 30
                val retSlice = ArrayList(tempList)
                if (stillHasRecordsInThisHour) {
                    if (isCloud) {
                        // A null time on the last record leaves an empty string as the next bound.
                        endTime = retSlice.last().startTime?.formatToyyyyMMddhhmmss() ?: ""
                    } else {
                        start = retSlice.last().endTime?.formatToyyyyMMddhhmmss() ?: ""
                    }
                    DHTraceLogger.debug(
                        "406176",
                        "RecordDownloadViewModel === pageQueryRecords === start,stillHasRecordsInThisHour :" + "$start endTime:$endTime"
                    )
                }
                //过滤掉时长小于3s的录像
                val filtered = retSlice.filter { record ->
                    record.duration >= 3
                }

                // Clamp each record into [minStartDate, maxEndDate]; a missing time counts as 0
                val sliceVideoRecords = filtered.map { item ->
                    if ((item.endTime?.time ?: 0L) > maxEndDate.time) {
                        // The clone is wrapped so that a failure leaves the record's original
                        // time. The beans are changed in place, because the ArrayList copy shares
                        // them with tempList.
                        runCatching {
                            maxEndDate.clone() as Date
                        }.getOrNull()?.run {
                            item.endTime = this@run
                        }
                    }
                    if ((item.startTime?.time ?: 0L) < minStartDate.time) {
                        runCatching {
                            minStartDate.clone() as Date
                        }.getOrNull()?.run {
                            item.startTime = this@run
                        }
                    }
                    item
                }
                // Only hour 0 can mark the last slice, and only on its final page. For example,
                // hour 0 returning 12 records gives true, while returning 30 gives false and
                // queries again.
                val isLastSlice = hour == 0 && stillHasRecordsInThisHour.not()
                DHTraceLogger.debug(
                    "406176", "RecordDownloadViewModel === pageQueryRecords === isLastSlice === " +
                            "$isLastSlice === sliceVideoRecords:$sliceVideoRecords"
                )
                // The launch is not awaited, so the loop moves on to the next page while this
                // slice is sent on the main thread.
                scope.launch(Dispatchers.Main) {
                    sendSliceVideoRecords(isSuccess, sliceVideoRecords, isLastSlice, recordType, dayVideoRecordBean, model, callbackInHourDecreaseOrder, hasFailHour, queryStatusEmit, dataEmit)
                }
            }
        }
    }
}
