/*
 * Queries one day's recordings from the latest hour down to midnight and merges the results into a
 * shared DayVideoRecordBean. pageQueryRecords sets the range: for today it stops at the current
 * hour, and for any other day it covers all 24 hours. For local queries on devices whose ability
 * contains SNDMV, it walks the day in six-hour slices. In every other case it calls
 * queryRecordsForHour once per hour on Dispatchers.IO. onSliceVideoRecordsReceived takes one
 * slice's result, adds it to the bean, records any failure in the shared hasFailed flag and emits
 * a status snapshot to the flows.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.cloneAndSetHourBegin
import com.chad.library.adapter.base2.util.cloneAndSetHourEnd
import com.chad.library.adapter.base2.util.compareIgnoreHmsm
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.player.ui.playback.UniqueObj
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * Every slice and hour gets the same hasFailed reference, so all of them report into one failure
 * flag.
 */
suspend fun pageQueryRecords(
    calendar: Calendar,
    isCloud: Boolean,
    playInfoBean: PlayInfoBean,
    pageQuery: Function8<String?, String?, String?, String?, Boolean, String?, Int, Int, List<VideoRecordBean>?>,
    deviceId: String?,
    channelId: String?,
    isPaasDevice: Boolean,
    token: String?,
    recordType: RecordStorage,
    dayVideoRecordBean: DayVideoRecordBean,
    viewModel: VideoRecordShareViewModel,
    callbackInHourDecreaseOrder: Boolean,
    queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>?,
    dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>,
) {

    // queryHour is the number of hours counted from midnight. Today at 14:20 gives 15, so the last
    // queried hour is 14, and any other day gives 24.
    val queryHour = if (calendar.compareIgnoreHmsm(
            Calendar.getInstance()
        ) == 0
    ) {
        Calendar.getInstance()[Calendar.HOUR_OF_DAY] + 1
    } else {
        24
    }


    val hasFailed = Ref.BooleanRef()
    // These bounds cover the whole day whatever queryHour is, and every slice and hour query
    // receives them unchanged.
    val endDateTime = calendar.cloneAndSetHourEnd(23).time
    val beginDateTime = calendar.clearHmsm().time

    var endTime = calendar.cloneAndSetHourEnd(queryHour - 1).formatToyyyyMMddhhmmss()//调用服务查询录像时的结束时间

    // Example with queryHour 15: the slices are hours 9 to 14 and 3 to 8. hour then becomes -3,
    // and the next pass fetches from 00:00 up to the start of hour 3.
    if (!isCloud && (playInfoBean.ability ?: "").contains("SNDMV")) {
        var hour = queryHour - 6
        while (hour > -6) {
            // A negative hour means fewer than six hours remain before the earliest slice. They
            // are fetched in one call from midnight up to endTime, and then the loop stops.
            if (hour < 0) {
                val beginTime =
                    calendar.cloneAndSetHourBegin(0).formatToyyyyMMddhhmmss()

                DHTraceLogger.debug(
                    "118625",
                    "VideoRecordShareViewModel hour<6 began hour：" + hour + ",beginTime:" + beginTime + ",endTime:" + endTime)

                withContext(Dispatchers.IO) {
                    pageQueryRecordsLoop(
                        beginTime,
                        Ref.ObjectRef<String>().apply { element = endTime },
                        Ref.IntRef().apply {
                            element = hour
                        },
                        pageQuery,
                        deviceId,
                        channelId,
                        isPaasDevice,
                        token,
                        endDateTime,
                        beginDateTime,
                        recordType,
                        dayVideoRecordBean,
                        viewModel,
                        callbackInHourDecreaseOrder,
                        hasFailed,
                        queryStatusEmit,
                        dataEmit
                    )
                }
                break
            } else {
                val beginTime =
                    calendar.cloneAndSetHourBegin(hour).formatToyyyyMMddhhmmss()

                // A full slice runs from the start of hour to the end of hour + 5, so hour 9
                // covers 09 to 14.
                val sliceEndTime =
                    if (hour > 18) calendar.cloneAndSetHourEnd(
                        23
                    ).formatToyyyyMMddhhmmss() else
                        calendar.cloneAndSetHourEnd(
                            hour + 6 - 1
                        ).formatToyyyyMMddhhmmss()

                DHTraceLogger.debug(
                    "118625",
                    "VideoRecordShareViewModel began hour：" + hour + ",beginTime:" + beginTime + ",endTime:" + sliceEndTime
                )
                withContext(Dispatchers.IO) {
                    // The coroutine object is built and then invoked with the withContext scope.
                    // Because withContext suspends until it finishes, each slice completes before
                    // the earlier one starts.
                    PageQueryRecordsCoroutine(
                        beginTime,
                        sliceEndTime,
                        Ref.IntRef().apply { element = hour },
                        pageQuery,
                        deviceId,
                        channelId,
                        isPaasDevice,
                        token,
                        endDateTime,
                        beginDateTime,
                        recordType,
                        dayVideoRecordBean,
                        viewModel,
                        callbackInHourDecreaseOrder,
                        hasFailed,
                        queryStatusEmit,
                        dataEmit
                    )(this)
                }
                hour -= 6
                // the remaining hours before the first slice end where that slice began
                if (hour < 0) {
                    endTime = beginTime
                }
            }
        }

        // Returning here keeps the per-hour loop below from also running for SNDMV devices.
        return
    }

    // Each hour from queryHour - 1 down to 0 is queried one after another, so a past day takes 24
    // sequential calls.
    var hour = queryHour - 1
    while (hour >= 0) {
        withContext(Dispatchers.IO) {
            queryRecordsForHour(
                calendar,
                hour,
                isCloud,
                pageQuery,
                deviceId,
                channelId,
                isPaasDevice,
                token,
                endDateTime,
                beginDateTime,
                recordType,
                dayVideoRecordBean,
                viewModel,
                callbackInHourDecreaseOrder,
                hasFailed,
                queryStatusEmit,
                dataEmit
            )
        }
        hour -= 1
    }

}

/**
 * Only a call with isLastSlice true emits QueryStatus.Done and clears the bean's entry in
 * viewModel.queryJobMap by setting it to null.
 */
suspend fun onSliceVideoRecordsReceived(
    recordType: RecordStorage,
    dayVideoRecordBean: DayVideoRecordBean,
    viewModel: VideoRecordShareViewModel,
    callbackInHourDecreaseOrder: Boolean,
    hasFailed: Ref.BooleanRef,
    queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>?,
    dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>,
    isSuccess: Boolean,
    sliceVideoRecord: List<VideoRecordBean>,
    isLastSlice: Boolean,
) {
    DHTraceLogger.debug(
        "406176",
        "VideoRecordShareViewModel === pageQueryRecords === onSliceVideoRecordsReceived " + recordType + ",isSuccess:" + isSuccess + ", sliceVideoRecordSize:" + sliceVideoRecord.size+",isLastSlice:"+isLastSlice
    )
    //所有片段的录像数据添加到DayVideoRecordBean中
    dayVideoRecordBean.recordList += sliceVideoRecord
    // dealRecord receives a mutable copy of the whole accumulated list, not just the new slice,
    // and its result replaces the list.
    dayVideoRecordBean.recordList = viewModel.dealRecord(dayVideoRecordBean.recordList.toMutableList())
    if (callbackInHourDecreaseOrder) {
        // When callbackInHourDecreaseOrder is set, the list is re-sorted by startTime, latest
        // first, after dealRecord has run.
        dayVideoRecordBean.recordList =
            ArrayList(dayVideoRecordBean.recordList.sortedByDescending { it.startTime })

    }
    //回调录像查询状态结果

    if (!isSuccess) {
        // Nothing here resets the flag, so once one slice fails, every later snapshot for this day
        // reports a failure.
        hasFailed.element =
            true
    }
    // A clone() is emitted instead of the live bean, which later slices keep changing.
    val data = DayVideoRecordQueryStatus(
        if (isLastSlice) QueryStatus.Done else QueryStatus.Doing,
        hasFailed.element,
        dayVideoRecordBean.clone()
    )

    queryStatusEmit?.emit(data)
    // The same status is also wrapped in UniqueObj and emitted to dataEmit; queryStatusEmit is
    // skipped when it is null.
    dataEmit.emit(UniqueObj(data))
    if (isLastSlice) {
        viewModel.queryJobMap[dayVideoRecordBean] = null
    }
    DHTraceLogger.debug(
        "406176",
        "VideoRecordShareViewModel === pageQueryRecords === dayVideoRecordBean " + dayVideoRecordBean.recordList.size
    )
}
