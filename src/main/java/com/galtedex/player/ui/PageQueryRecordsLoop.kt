/*
 * Pages through the records of one time range by calling pageQuery with offsets that step by 500.
 * Each page is filtered and clamped, then handed to onSliceVideoRecordsReceived on the main
 * dispatcher. lastEndTime and hour are read through Ref holders shared with the caller. An
 * exception that escapes the loop is returned as a failed Result.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.player.ui.playback.UniqueObj
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.pageQueryRecordsLoop(
    beginTime: String,
    lastEndTime: Ref.ObjectRef<String>,
    hour: Ref.IntRef,
    pageQuery: Function8<String?, String?, String?, String?, Boolean, String?, Int, Int, List<VideoRecordBean>?>,
    deviceId: String?,
    channelId: String?,
    isPaasDevice: Boolean,
    token: String?,
    maxEndDate: Date,
    minStartDate: Date,
    recordType: RecordStorage,
    dayVideoRecordBean: DayVideoRecordBean,
    model: VideoRecordShareViewModel,
    callbackInHourDecreaseOrder: Boolean,
    hasFailHour: Ref.BooleanRef,
    queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>?,
    dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
): Result<Unit> = runCatching {
    var needGetMore = true
    var start = 1
    while (needGetMore) {
        DHTraceLogger.debug(
            "118625",
            "VideoRecordShareViewModel supportSNDMV start $beginTime endTime,${lastEndTime.element}"
        )
        // A throwing query becomes (false, empty list), so the receiver still gets that page with
        // isSuccess false and the loop then stops; a null result counts as success with no
        // records.
        val (isSuccess, recordList) = runCatching {
            true to (pageQuery(
                deviceId, channelId, beginTime, lastEndTime.element, isPaasDevice, token, start, 500
            ) ?: ArrayList())
        }.getOrDefault(false to ArrayList<VideoRecordBean>())

        DHTraceLogger.debug(
            "118625",
            "VideoRecordShareViewModel === pageQueryRecords === finish ," + "retSize:" + recordList.size
        )
        // Checked after the query returns, so a cancelled scope hands on nothing for that page.
        if (!isActive) {
            break
        }
        // A full page of 500 means more records may follow; the next query starts after it
        needGetMore = recordList.size == 500
        // The offset is 1-based, so pages start at 1, 501, 1001 and so on.
        start += 500
        // Records with duration under 3 are dropped. Kept records are changed in place: endTime is
        // clamped to a copy of maxEndDate and startTime to a copy of minStartDate.
        val newRecords = recordList.filter {
            it.duration >= 3L
        }.map { record ->
            record.apply {
                if (endTime.time > maxEndDate.time) {
                    runCatching { maxEndDate.clone() as Date }.getOrNull()?.let { endTime = it }
                }
                if (startTime.time < minStartDate.time) {
                    runCatching { minStartDate.clone() as Date }.getOrNull()?.let { startTime = it }
                }
            }
        }
        // The last-slice argument is evaluated when this coroutine runs, reading hour and
        // needGetMore at that moment.
        launch(Dispatchers.Main) {
            onSliceVideoRecordsReceived(
                recordType,
                dayVideoRecordBean,
                model,
                callbackInHourDecreaseOrder,
                hasFailHour,
                queryStatusEmit,
                dataEmit,
                isSuccess,
                newRecords,
                hour.element == 0 && !needGetMore
            )
        }

    }
}
