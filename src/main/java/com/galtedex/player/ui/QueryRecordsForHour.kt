/*
 * Pages through one hour of recordings by calling pageQuery with page 1 and size 30, narrowing the
 * time window after each full page until a page returns fewer than 30 entries. Cloud queries move
 * the window's end back to the last record's start; other queries move its start forward to the
 * last record's end. Each page is filtered to recordings of at least 3 seconds, clipped to
 * minStartDate–maxEndDate, and passed to a SliceVideoRecordsReceivedCoroutine launched on the main
 * dispatcher. The body runs inside runCatching, so a thrown exception becomes a failed Result
 * instead of escaping.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.cloneAndSetHourBegin
import com.chad.library.adapter.base2.util.cloneAndSetHourEnd
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.player.ui.playback.UniqueObj
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 查询指定小时的录像数据
 * @param baseCalendar 以查询时间的小时为基准
 * @param hour 小时
 * @param callbackInHourDecreaseOrder 每小时内部是否按降序回调
 * @see hasFailHour 记录有查询失败的小时
 */
internal suspend fun CoroutineScope.queryRecordsForHour(
    baseCalendar: Calendar,
    hour: Int,
    isCloud: Boolean,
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
) = runCatching {

    // 这一小时的开始时间 按照此开始时间查
    var startTime: String =
        baseCalendar.cloneAndSetHourBegin(hour).formatToyyyyMMddhhmmss()
    // 这一小时的结束时间
    val globalEndTime: String =
        baseCalendar.cloneAndSetHourEnd(hour + 1 - 1).formatToyyyyMMddhhmmss()

    // Only cloud paging changes endTime; local paging keeps the hour end and moves startTime
    // instead.
    var endTime = globalEndTime
    //先看这一页有没有30条数据 有就把时间挪到最后那条数据的开始或结束继续请求
    var stillHasRecordsInThisHour = true
    while (stillHasRecordsInThisHour) {
        DHTraceLogger.debug(
            tag = "406176",
            msg = "VideoRecordShareViewModel === pageQueryRecords === while,start:$startTime endTime:$endTime"
        )
        // 当前小时的查询结果
        val (isSuccess, records) = kotlin.runCatching {
            // 只查询第一页
            Pair(
                true,
                pageQuery(
                    deviceId,
                    channelId,
                    startTime,
                    endTime,
                    isPaasDevice,
                    token,
                    1,
                    30
                ) ?: arrayListOf()
            )
        }.getOrDefault(Pair(false, arrayListOf()))

        DHTraceLogger.debug(
            tag = "406176",
            msg = "VideoRecordShareViewModel === pageQueryRecords === while,finish ,retSize:${records.size}"
        )
        // 协程外部是否取消
        if (!isActive) {
            // Returns from the outer runCatching, so the whole hour stops and the page just
            // fetched is never emitted.
            return@runCatching
        }
        // Exactly 30 means a full page, so another request follows. For example, 30 records give a
        // second query and 29 end the loop. A failed query yields an empty list, so it ends the
        // loop after one emit with isSuccess false.
        stillHasRecordsInThisHour = records.size == 30

        val sliceVideoRecords = records.toMutableList()
        val autoEmitLoadMore = stillHasRecordsInThisHour
        if (autoEmitLoadMore) {
            // If the last record has no time, the boundary becomes an empty string and is sent as
            // such on the next request.
            if (isCloud) {
                // 从最后一条的开始时间继续往前查
                endTime = sliceVideoRecords.last().startTime?.formatToyyyyMMddhhmmss() ?: ""
            } else {
                // 从最后一条的结束时间继续往后查
                startTime = sliceVideoRecords.last().endTime?.formatToyyyyMMddhhmmss() ?: ""
            }
            DHTraceLogger.debug(
                tag = "406176",
                msg = "VideoRecordShareViewModel === pageQueryRecords === start,stillHasRecordsInThisHour :$startTime endTime:$endTime"
            )
        }
        // The 3-second filter reads duration before any clipping, and clipping assigns new dates
        // to the record objects themselves.
        val clippedRecords = sliceVideoRecords.filter { it.duration >= 3 }//过滤掉时长不足3s的录像
            .map { videoRecord ->

                // 结束时间超过maxEndDate时 截断到maxEndDate
                if ((videoRecord.endTime?.time ?: 0L) > maxEndDate.time) {
                    // A null endTime counts as 0 and is never clipped. A null startTime also
                    // counts as 0, so it is replaced by minStartDate whenever minStartDate is
                    // after the epoch. Each record gets its own clone rather than a shared Date
                    // instance.
                    kotlin.runCatching { maxEndDate.clone() as Date }.getOrNull()?.let {
                        videoRecord.endTime = it
                    }
                }

                // 开始时间早于minStartDate时 截断到minStartDate
                if ((videoRecord.startTime?.time ?: 0L) < minStartDate.time) {
                    kotlin.runCatching { minStartDate.clone() as Date }.getOrNull()?.let {
                        videoRecord.startTime = it
                    }
                }

                videoRecord
            }

        // 一天最后一个小时 stillHasRecordsInThisHour=false 说明已查询完
        val isLastSlice = hour == 0 && !autoEmitLoadMore

        DHTraceLogger.debug(
            tag = "406176",
            msg = "VideoRecordShareViewModel === pageQueryRecords === isLastSlice === $isLastSlice === sliceVideoRecords:$clippedRecords"
        )
        // isLastSlice is true only for the final page of hour 0. The launch does not wait for the
        // page to be handled, so the loop goes on querying while earlier pages are still being
        // handled on the main thread.
        launch(Dispatchers.Main) {
            SliceVideoRecordsReceivedCoroutine(
                isSuccess,
                clippedRecords,
                isLastSlice,
                recordType,
                dayVideoRecordBean,
                model,
                callbackInHourDecreaseOrder,
                hasFailHour,
                queryStatusEmit,
                dataEmit
            )()
        }
    }
}
